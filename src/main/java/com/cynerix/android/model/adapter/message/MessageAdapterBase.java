/*
 * Declares an empty abstract class with no members, so subclasses inherit nothing.
 */
package com.cynerix.android.model.adapter.message;

public abstract class MessageAdapterBase {
}
