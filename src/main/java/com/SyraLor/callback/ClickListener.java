package com.SyraLor.callback;

import android.view.View;

/**
 * A tap on a row of a RecyclerView.
 */
public interface ClickListener {
    /**
     * Receives the tapped view and the row's position in the adapter.
     */
    void onClick(View view, int position);
}
