/*
 * The chart calls refreshContent for the touched entry and then draws the marker shifted by
 * getOffset. The entry's x picks the label by index, and the tag picks how the y value is
 * formatted.
 */
package com.SyraLor.customview;

import android.content.Context;
import android.widget.TextView;

import com.SyraLor.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Shows the touched point's label and value: a NAV on the NAV line ("schemeLineChart"), a
 * return in percent on the returns bars.
 */
public class CustomMarkerView extends MarkerView {
    private final List<String> labels;
    private final String tag;
    private final TextView content;

    public CustomMarkerView(BarLineChartBase<?> chart, Context context, int layoutResource, List<? extends Entry> entries, List<String> labels, String tag) {
        super(context, layoutResource);
        this.labels = labels;
        this.tag = tag;
        content = findViewById(R.id.marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With the "schemeLineChart" tag a y of 24.5 reads "NAV 24.5"; with any other tag it reads
        // "24.5%".
        String value = tag.equals("schemeLineChart") ? "NAV " + e.getY() : e.getY() + "%";
        // x is cast to int, so an x of 3.0 shows labels.get(3); labels needs an element for every
        // x the chart can highlight.
        content.setText(labels.get((int) e.getX()) + ": " + value);
        // Called after setText so that MarkerView measures and lays out the view with the new
        // text.
        super.refreshContent(e, highlight);
    }

    /** Centred above the point. */
    @Override
    public MPPointF getOffset() {
        // A marker 200 wide and 80 high gets an offset of (-100, -80).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
