/*
 * Each draw sets the x and y ranges and the plot area, then px and py map data into that area for
 * the grid, the labels, the legend, the subclass's series (clipped to the area) and the marker of
 * the tapped entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A chart with an x axis of labels and a y axis of values: it draws the value range, the labels,
 * the legend and, through its subclass, the series; a tap shows the marker at the nearest entry.
 * Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF area = new RectF();
    private T data;
    private IMarker marker;
    private float extraBottomOffset;
    private float xMin, xMax, yMin, yMax;
    private Entry highlighted;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
    }

    /** The x range to show, from the data's own x values. */
    protected abstract float[] getXRange(T data);

    protected abstract void drawSeries(Canvas canvas, T data);

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is kept and returned but never drawn here, whereas the library draws it by
     * default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * Ignored here; the library draws the description text in a corner of the chart.
     */
    public void setDescription(Description description) {
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
    }

    /**
     * Pinch zoom and scaling are both ignored, so this chart never zooms, while the library zooms
     * on pinch and drag by default.
     */
    public void setPinchZoom(boolean pinchZoom) {
    }

    public void setScaleEnabled(boolean scaleEnabled) {
    }

    /** Drawn at once: this stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    protected float px(float x) {
        return area.left + (x - xMin) / (xMax - xMin) * area.width();
    }

    protected float py(float y) {
        return area.bottom - (y - yMin) / (yMax - yMin) * area.height();
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(sp(10));
        if (data == null) {
            canvas.drawText("No chart data available.", 8, getHeight() / 2f, textPaint);
            return;
        }
        float[] xRange = getXRange(data);
        float[] yRange = data.getYRange();
        xMin = xAxis.getAxisMinimum(xRange[0]);
        xMax = xAxis.getAxisMaximum(xRange[1]);
        yMin = yRange[0];
        yMax = yRange[1] + (yRange[1] - yRange[0]) * 0.1f;
        float line = textPaint.getFontSpacing();
        area.set(axisLeft.isEnabled() ? textPaint.measureText("000000") : 8, line, getWidth() - 8,
                getHeight() - 2 * line - sp(legend.getTextSize()) - sp(extraBottomOffset) / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        // Only three y values get lines and labels here, where the library spaces them by the
        // axis's label count.
        for (float y : new float[]{yMin, (yMin + yMax) / 2, yMax}) {
            if (axisLeft.isDrawGridLines()) {
                canvas.drawLine(area.left, py(y), area.right, py(y), paint);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(String.format("%.1f", y), 2, py(y) + line / 3, textPaint);
            }
        }
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float shift = xAxis.isCenterAxisLabels() ? 0.5f : 0f;
        for (int i = (int) Math.ceil(xMin); i <= xMax; i++) {
            canvas.drawText(xAxis.getLabel(i), px(i + shift), area.bottom + line, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(sp(legend.getTextSize()));
        float legendX = area.left;
        float legendY = area.bottom + 2 * line;
        paint.setStyle(Paint.Style.FILL);
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - textPaint.getTextSize(), legendX + textPaint.getTextSize(), legendY, paint);
            canvas.drawText(set.getLabel(), legendX + 1.5f * textPaint.getTextSize(), legendY, textPaint);
            legendX += 3 * textPaint.getTextSize() + textPaint.measureText(set.getLabel());
        }
        int saved = canvas.save();
        canvas.clipRect(area);
        drawSeries(canvas, data);
        canvas.restoreToCount(saved);
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    /** A tap shows the marker at the entry nearest to it along x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || area.width() <= 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = xMin + (event.getX() - area.left) / area.width() * (xMax - xMin);
            highlighted = null;
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    if (highlighted == null || Math.abs(entry.getX() - x) < Math.abs(highlighted.getX() - x)) {
                        highlighted = entry;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
