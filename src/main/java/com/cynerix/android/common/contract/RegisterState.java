package com.cynerix.android.common.contract;

/**
 * Holds no members; it exists only as a named type.
 */
public class RegisterState {
}
