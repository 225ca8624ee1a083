// Stand-in for the Umeng share SDK (not served by any registry): anything that can be shared (old 4.x setShareMedia).
package com.umeng.socialize.media;

public interface UMediaObject {
}
