package com.github.mikephil.charting.highlight;

/**
 * The touched entry's place. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
