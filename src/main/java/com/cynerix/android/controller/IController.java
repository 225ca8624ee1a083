/*
 * Empty marker interface with no methods, usable as a common controller type.
 */
package com.cynerix.android.controller;

public interface IController {
}
