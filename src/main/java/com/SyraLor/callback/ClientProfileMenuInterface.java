package com.SyraLor.callback;

/**
 * Shows the profile screen's Save item while a field is unlocked, and hides it otherwise.
 */
public interface ClientProfileMenuInterface {
    /**
     * true shows the Save item, and false hides it.
     */
    void getMenuItem(boolean isEditable);
}
