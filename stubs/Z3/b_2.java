// Stand-in for a minified Google Play services class (Z3.b_2, the Binder base of its AIDL stubs; obfuscated name, in no served artifact).
package Z3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the minified Google Play services binder base class ("Z3.b_2"): a local Binder
 * registered under the given interface descriptor.
 */
public class b_2 extends Binder implements IInterface {

    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
