package com.daimajia.swipe.util;

/**
 * Stand-in for AndroidSwipeLayout (its served build needs the old support library): how many rows
 * may be open at once.
 */
public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
