package com.github.mikephil.charting.components;

/**
 * What both axes keep: whether they are drawn, their grid lines and their range. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class AxisBase {
    boolean enabled = true;
    boolean drawGridLines = true;
    Float axisMinimum;
    Float axisMaximum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    /**
     * MPAndroidChart stores this as the smallest step between axis labels and turns granularity
     * on.
     */
    public void setGranularity(float granularity) {
        // positions are always whole indices in this stand-in
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    /** The set minimum, or the given one. */
    public float getAxisMinimum(float otherwise) {
        return axisMinimum == null ? otherwise : axisMinimum;
    }

    /** The set maximum, or the given one. */
    public float getAxisMaximum(float otherwise) {
        return axisMaximum == null ? otherwise : axisMaximum;
    }
}
