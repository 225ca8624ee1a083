// Stand-in for the Baidu map SDK (not served by any registry): base of overlay options.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
