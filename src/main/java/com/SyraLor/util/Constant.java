package com.SyraLor.util;

/**
 * Build-wide switches.
 */
public class Constant {
    /** True only in the demo build, whose profile is read-only. */
    public static final boolean IS_DUMMY_APP = false;
}
