package com.github.mikephil.charting.components;

/**
 * The series' names under the chart; this stand-in always draws them in one row at the bottom.
 * Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private float textSize = 10f;

    /**
     * MPAndroidChart applies these placement settings; this stub ignores every one of them.
     */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setYOffset(float offset) {
    }

    public void setXOffset(float offset) {
    }

    public void setYEntrySpace(float space) {
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
