package com.SyraLor.callback;

/**
 * Told when a background task ends.
 */
public interface OnTaskCompletionListener {
    /**
     * What data holds depends on the task, so a listener must cast it.
     */
    void taskComplete(boolean isSuccess, String message, Object data);
}
