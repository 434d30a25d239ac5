// Stand-in for MPAndroidChart: one line of a line chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();

    boolean isDrawFilledEnabled();

    IFillFormatter getFillFormatter();
}
