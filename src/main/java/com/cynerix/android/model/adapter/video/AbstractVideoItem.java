/*
 * Defines an empty abstract type; subclasses inherit nothing beyond Object.
 */
package com.cynerix.android.model.adapter.video;

public abstract class AbstractVideoItem {
}
