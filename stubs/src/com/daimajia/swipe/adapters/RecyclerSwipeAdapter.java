package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

/**
 * Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (its served build needs the old support
 * library): an adapter whose rows hold a SwipeLayout. In Single mode, opening a row closes the row
 * open before it.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private SwipeLayout openLayout;

    /** The id of the SwipeLayout in the row at the given position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /** Subclasses call it from onBindViewHolder, so that the row's SwipeLayout follows the mode. */
    protected void bindSwipeLayout(View itemView, int position) {
        SwipeLayout layout = itemView.findViewById(getSwipeLayoutResourceId(position));
        // Every bind closes the row here, unlike the library, which keeps open positions across
        // rebinding.
        layout.close();
        layout.setOnOpenListener(new SwipeLayout.OnOpenListener() {
            @Override
            public void onOpen(SwipeLayout opened) {
                if (mode == Attributes.Mode.Single && openLayout != null && openLayout != opened) {
                    openLayout.close();
                }
                openLayout = opened;
            }
        });
    }
}
