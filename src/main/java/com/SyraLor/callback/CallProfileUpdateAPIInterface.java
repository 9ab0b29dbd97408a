package com.SyraLor.callback;

/**
 * Sends the profile update; the profile screen's Save calls it.
 */
public interface CallProfileUpdateAPIInterface {
    /**
     * Takes no arguments, so the implementer builds the request from its own state.
     */
    void callProfileUpdateApi();
}
