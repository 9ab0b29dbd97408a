package com.github.mikephil.charting.formatter;

/**
 * Would shorten large values; this stand-in draws no values. Part of a stand-in for a chart library that no registry serves: only what SchemeDetailFragment and CustomMarkerView use.
 */
public class LargeValueFormatter {
}
