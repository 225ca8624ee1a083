/*
 * Stores a VersionedParcelable in a Bundle by wrapping it in a ParcelImpl inside a nested Bundle
 * under the key "a". Reading unwraps the same structure.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public abstract class ParcelUtils {
    public static VersionedParcelable fromParcelable(Parcelable parcelable) {
        if (parcelable instanceof ParcelImpl) {
            return ((ParcelImpl) parcelable).getVersionedParcel();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    /**
     * Returns null when the key is absent, and also when any runtime failure occurs, for example
     * when the stored value is not a Bundle or its "a" entry is not a ParcelImpl.
     */
    public static VersionedParcelable readFromBundle(Bundle bundle, String key) {
        try {
            Bundle container = (Bundle) bundle.getParcelable(key);
            if (container == null) {
                return null;
            }
            // Sets the class loader on the nested Bundle so it can recreate the ParcelImpl stored
            // inside it when it is unparcelled.
            container.setClassLoader(ParcelUtils.class.getClassLoader());
            return fromParcelable(container.getParcelable("a"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A null value writes nothing, so a later readFromBundle with the same key returns null.
     */
    public static void writeToBundle(Bundle bundle, String key, VersionedParcelable toWrite) {
        if (toWrite != null) {
            Bundle container = new Bundle();
            container.putParcelable("a", toParcelable(toWrite));
            bundle.putParcelable(key, container);
        }
    }

    public static Parcelable toParcelable(VersionedParcelable versionedData) {
        return new ParcelImpl(versionedData);
    }
}
