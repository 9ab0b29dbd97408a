package com.github.mikephil.charting.data;

/**
 * A line chart's data. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
