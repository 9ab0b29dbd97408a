package com.github.mikephil.charting.components;

/**
 * A chart's description text; this stand-in draws none. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class Description {
}
