/*
 * Empty abstract base type that declares no fields, constructors or methods.
 */
package com.cynerix.android.model.Payment;

public abstract class PaymentBaseA {
}
