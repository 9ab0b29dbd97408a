package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout (its served build needs the old support library):
 * its first child is the actions view, its last child the surface drawn over it. A swipe to the
 * left or a tap on the surface slides the surface aside and shows the actions; a swipe to the
 * right or another tap closes them.
 */
public class SwipeLayout extends FrameLayout {
    public interface OnOpenListener {
        void onOpen(SwipeLayout layout);
    }

    private final int touchSlop;
    private float downX;
    private boolean open;
    private OnOpenListener onOpenListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getSurfaceView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    close();
                } else {
                    open();
                }
            }
        });
        getActionsView().setVisibility(INVISIBLE);
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getActionsView() {
        return getChildAt(0);
    }

    public void open() {
        open = true;
        getActionsView().setVisibility(VISIBLE);
        getSurfaceView().setTranslationX(-getActionsView().getWidth());
        if (onOpenListener != null) {
            onOpenListener.onOpen(this);
        }
    }

    public void close() {
        open = false;
        getSurfaceView().setTranslationX(0);
        getActionsView().setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    /**
     * The library's SwipeLayout drags the surface with the finger and animates it into place; here
     * it jumps only when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open();
            } else if (dx > touchSlop) {
                close();
            }
        }
        return true;
    }
}
