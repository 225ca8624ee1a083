/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.cynerix.android.model;


public abstract class AbstractModel {

}
