/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cynerix.android;

public abstract class BrIds {
}
