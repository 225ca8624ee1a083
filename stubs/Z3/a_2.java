// Stand-in for a minified Google Play services class (Z3.a_2, the binder proxy base of its AIDL interfaces; obfuscated name, in no served artifact).
package Z3;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the minified Google Play services binder proxy base class ("Z3.a_2"): wraps a
 * remote binder and the interface descriptor used with it.
 */
public class a_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
