/*
 * Declares an abstract class that has no members and adds no behavior.
 */
package com.cynerix.android.model.adapter.video;

public abstract class AbstractVideoController {
}
