package com.github.mikephilNew.chartingNew.components;

import android.graphics.Canvas;

import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;

/**
 * What a chart shows at its touched entry. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
