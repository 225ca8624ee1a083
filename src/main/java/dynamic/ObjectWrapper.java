/*
 * A Binder interface under the IObjectWrapper descriptor. Stub.asInterface returns null for a null
 * binder, or the local object when the binder is in the same process and implements ObjectWrapper.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import Z3.b_2;

public interface ObjectWrapper extends IInterface {

    public abstract class Stub extends b_2 implements ObjectWrapper {

		public Stub() {
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}
		public static ObjectWrapper asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			if ((iface instanceof ObjectWrapper)) {
				return (ObjectWrapper)iface;
			}
			// Otherwise it wraps a remote binder in a proxy.
			return new ObjectWrapperProxy(binder);
		}
    }
}
