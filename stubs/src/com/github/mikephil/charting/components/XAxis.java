package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * The axis of the labels, drawn under the chart. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private IndexAxisValueFormatter valueFormatter;
    private boolean centerAxisLabels;

    /**
     * Ignored here, unlike MPAndroidChart, which moves the labels to the given side.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    /** Whether a label sits half a slot to the right of its index. */
    public boolean isCenterAxisLabels() {
        return centerAxisLabels;
    }

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public String getLabel(float value) {
        return valueFormatter == null ? String.valueOf(Math.round(value)) : valueFormatter.getFormattedValue(value);
    }
}
