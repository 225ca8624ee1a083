/*
 * Empty marker interface implemented by the business implementation classes; it declares no
 * methods.
 */
package com.cynerix.android.business;

public interface IBusiness {
}
