/*
 * Declares an empty abstract base type with no members.
 */
package com.cynerix.android.view.hotel;

public abstract class HotelViewBase {
}
