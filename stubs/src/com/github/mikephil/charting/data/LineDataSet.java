package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A line's points. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setValueTextColor(int color) {
        // values are never drawn by this stand-in
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        // every point is drawn as a plain dot
    }
}
