/*
 * Empty abstract type with no members or behavior of its own.
 */
package com.cynerix.android.network.volley;

public abstract class VolleyBase {
}
