// Stand-in for MPAndroidChart: a plain View that draws each data set as a line, filled down to
// the position its fill formatter gives.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View implements LineDataProvider {
    private final YAxis axisLeft = new YAxis(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, where the library's chart shows its no-data text.
        if (data == null) return;
        float yMin = axisLeft.getAxisMinimum(), yMax = axisLeft.getAxisMaximum();
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            // Each set is stretched across the full width by its own first and last x, not by one
            // shared x range, and no axes, grid or legend are drawn.
            float xMin = values.get(0).getX(), xMax = values.get(values.size() - 1).getX();
            Path line = new Path();
            for (int i = 0; i < values.size(); i++) {
                float x = xMax > xMin ? (values.get(i).getX() - xMin) / (xMax - xMin) * getWidth() : 0;
                float y = (yMax - values.get(i).getY()) / (yMax - yMin) * getHeight();
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            paint.setColor(set.getColor());
            if (set.isDrawFilledEnabled() && set.getFillFormatter() != null) {
                float fillY = (yMax - set.getFillFormatter().getFillLinePosition(set, this)) / (yMax - yMin) * getHeight();
                Path fill = new Path(line);
                fill.lineTo(getWidth(), fillY);
                fill.lineTo(0, fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(80);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            canvas.drawPath(line, paint);
        }
    }
}
