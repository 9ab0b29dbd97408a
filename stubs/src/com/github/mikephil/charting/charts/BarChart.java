package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry as a bar from zero to its value, centred on its x. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /**
     * Ignored in this stub; MPAndroidChart can draw a grey shadow behind each bar.
     */
    public void setDrawBarShadow(boolean drawBarShadow) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float[] getXRange(BarData data) {
        float[] range = data.getXRange();
        return new float[]{range[0] - data.getBarWidth() / 2, range[1] + data.getBarWidth() / 2};
    }

    @Override
    protected void drawSeries(Canvas canvas, BarData data) {
        paint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                canvas.drawRect(px(entry.getX() - half), py(Math.max(entry.getY(), 0)), px(entry.getX() + half), py(Math.min(entry.getY(), 0)), paint);
            }
        }
    }
}
