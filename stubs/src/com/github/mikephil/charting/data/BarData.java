package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

/**
 * A bar chart's data and the width of its bars, in x units. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
        // values are never drawn by this stand-in
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
