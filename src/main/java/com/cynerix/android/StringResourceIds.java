package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class StringResourceIds {
    public static int invoice_apply_failed = R.string.invoice_apply_failed;
    public static int invoice_email_invalid = R.string.invoice_email_invalid;
    public static int invoice_passenger_invalid = R.string.invoice_passenger_invalid;
    public static int invoice_passenger_required = R.string.invoice_passenger_required;
    public static int invoice_type_required = R.string.invoice_type_required;
}
