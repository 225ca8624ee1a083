/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cynerix.android;

public class Path
{
}
