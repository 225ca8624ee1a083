/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cynerix.android.model.adapter.lorveto;

public abstract class LorveToPlaceholderB {}
