/*
 * Pairs a package name with the PackageInfo the platform reported for it.
 */
package pkg;

import android.content.pm.PackageInfo;

public class InstalledPackage {
    public final String name;
    public final PackageInfo packageInfo;

    public InstalledPackage(String name, PackageInfo packageInfo) {
        this.name = name;
        this.packageInfo = packageInfo;
    }
}
