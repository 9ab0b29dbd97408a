package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * What a chart shows: its series. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class ChartData<S extends DataSet<? extends Entry>> {
    private final List<S> dataSets;

    @SafeVarargs
    ChartData(S... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean drawValues) {
        // values are never drawn by this stand-in
    }

    /** The smallest and the largest x of all entries. */
    public float[] getXRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (S set : dataSets) {
            for (Entry entry : set.entries) {
                min = Math.min(min, entry.getX());
                max = Math.max(max, entry.getX());
            }
        }
        return new float[]{min, max};
    }

    /** The smallest and the largest y of all entries, 0 included. */
    public float[] getYRange() {
        float min = 0, max = 0;
        for (S set : dataSets) {
            for (Entry entry : set.entries) {
                min = Math.min(min, entry.getY());
                max = Math.max(max, entry.getY());
            }
        }
        return new float[]{min, max == min ? min + 1 : max};
    }
}
