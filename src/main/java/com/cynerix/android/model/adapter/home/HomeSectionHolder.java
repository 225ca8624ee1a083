/*
 * Declares an abstract type that has no members of its own.
 */
package com.cynerix.android.model.adapter.home;

public abstract class HomeSectionHolder {

}
