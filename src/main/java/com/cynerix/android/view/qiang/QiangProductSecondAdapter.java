/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.cynerix.android.view.qiang;

public class QiangProductSecondAdapter {
}
