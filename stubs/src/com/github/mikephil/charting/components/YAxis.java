package com.github.mikephil.charting.components;

/**
 * An axis of values. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class YAxis extends AxisBase {

    /** With false, the axis runs from the values' own minimum rather than from zero. */
    public void setStartAtZero(boolean startAtZero) {
    }
}
