/* Stand-in for daimajia AndroidSwipeLayout's Attributes (not served): whether one or several swipe layouts may be open. */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
