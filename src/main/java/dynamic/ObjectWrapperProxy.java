/*
 * Passes the binder and the same descriptor string to the a_2 constructor.
 */
package dynamic;

import android.os.IBinder;

import Z3.a_2;

public final class ObjectWrapperProxy extends a_2 implements ObjectWrapper {
	ObjectWrapperProxy(IBinder binder) {
		super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
