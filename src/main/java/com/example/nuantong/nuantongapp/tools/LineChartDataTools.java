package com.example.nuantong.nuantongapp.tools;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Draws one statistics series on a hellocharts line chart.
 */
public class LineChartDataTools {

    /**
     * Point i sits at x = i with y = values[i]; the x axis is labelled with stage[i]. Only as many
     * points as both lists hold are drawn. Null lists draw an empty chart.
     */
    public void callLineChart(LineChartView chart, List<Integer> stage, List<Integer> values) {
        List<PointValue> points = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        if (stage != null && values != null) {
            int count = Math.min(stage.size(), values.size());
            for (int i = 0; i < count; i++) {
                Integer y = values.get(i);
                points.add(new PointValue(i, y == null ? 0 : y));
                axisValues.add(new AxisValue(i).setLabel(String.valueOf(stage.get(i))));
            }
        }

        Line line = new Line(points)
                .setColor(Color.parseColor("#FF6600"))
                .setShape(ValueShape.CIRCLE)
                .setCubic(false)
                .setHasPoints(true)
                .setHasLines(true)
                .setHasLabels(false);
        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis(axisValues)
                .setHasLines(true)
                .setTextColor(Color.GRAY);
        Axis axisY = new Axis()
                .setHasLines(true)
                .setTextColor(Color.GRAY);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        chart.setInteractive(true);
        chart.setZoomType(ZoomType.HORIZONTAL);
        chart.setLineChartData(data);
    }
}
