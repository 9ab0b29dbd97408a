package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each series as a polyline through its points, with a dot at each point. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] getXRange(LineData data) {
        float[] range = data.getXRange();
        return new float[]{range[0], range[1] + 0.2f};
    }

    @Override
    protected void drawSeries(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            // These are fixed pixel sizes; MPAndroidChart takes line width and circle radius in dp
            // from each set.
            paint.setStrokeWidth(3);
            Entry previous = null;
            for (Entry entry : set.getEntries()) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px(entry.getX()), py(entry.getY()), 5, paint);
                if (previous != null) {
                    canvas.drawLine(px(previous.getX()), py(previous.getY()), px(entry.getX()), py(entry.getY()), paint);
                }
                previous = entry;
            }
        }
    }
}
