package com.ch999.jiujibase.data;

/**
 * An ad position's entry (cloudapi ads/api/adPositions/getByIds); callers only pass it on.
 */
public class AdBean {
}
