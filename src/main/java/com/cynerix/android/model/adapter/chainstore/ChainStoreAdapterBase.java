/*
 * Declares an abstract class with no fields or methods, so it adds no behaviour of its own.
 */
package com.cynerix.android.model.adapter.chainstore;

public abstract class ChainStoreAdapterBase {
}
