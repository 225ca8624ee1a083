/*
 * Mutable holder with public fields for a header's EnumHeaderSingleMulti type, title, action URL
 * string and icon int; no defaults are set.
 */
package app.hybrid.titlebar;

import com.cynerix.hybrid.header.EnumHeaderSingleMulti;

public class HeaderConfig {
    public HeaderConfig() {
    }

    public EnumHeaderSingleMulti type;

    public String title;
    public String actionUrl;
    public int iconRes;
}
