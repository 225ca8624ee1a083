// Stand-in for the Baidu map SDK (not served by any registry): a point of interest on the base map.
package com.baidu.mapapi.map;

public class MapPoi {
}
