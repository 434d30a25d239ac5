// Stand-in for MPAndroidChart: the left axis, whose range follows the chart's data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class YAxis {
    private final LineDataProvider chart;

    public YAxis(LineDataProvider chart) {
        this.chart = chart;
    }

    /** The lowest value shown: the data's minimum less a tenth of the data's range (1 when flat). */
    public float getAxisMinimum() {
        if (chart.getLineData() == null) return 0f;
        float min = chart.getLineData().getYMin(), max = chart.getLineData().getYMax();
        return min - (max > min ? (max - min) / 10f : 1f);
    }

    public float getAxisMaximum() {
        if (chart.getLineData() == null) return 1f;
        float min = chart.getLineData().getYMin(), max = chart.getLineData().getYMax();
        return max + (max > min ? (max - min) / 10f : 1f);
    }
}
