/*
 * Declares an empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.cynerix.android.view.payment;

public abstract class PaymentConstants {
}
