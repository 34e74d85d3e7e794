package com.ch999.jiujibase.data;

/**
 * The place found at a map point (open/map/getAddressByMap/v1); callers only pass it on.
 */
public class MapPoiEntity {
}
