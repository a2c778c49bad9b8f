/*
 * Chains colorAdjust, the p7.h_2 curve node, a per-channel curve and outputNode, with colorAdjust
 * as the only entry and outputNode as the exit. setParameter sends each identifier to a different
 * target: KERNEL_SIZE goes to the curve node, STRENGTH to colorAdjust's saturation, BLEND_AMOUNT
 * to its brightness, and OPACITY to outputNode.
 */
package watercolor.filter;

import android.content.Context;
import android.graphics.Point;

import base.GroupFilter;

public class CurveAdjustFilter extends GroupFilter {

    p7.h_2 curve;
    float sharpness;
    float opacity;
    n7.g_2 outputNode;
    ColorAdjustFilter colorAdjust;
    public CurveAdjustFilter(final Context context) {

        // sharpness gets its value before the curve is built, because the curve takes it here.
        sharpness = 0.003f;
        curve = new p7.h_2(sharpness);
        opacity = 0.8f;

        // The same three points are passed for all four curve arguments; they rise from 0 at x=122
        // to 255 at x=123 and stay at 255 up to x=255.
        Point[] defaultCurve = new Point[]{
                new Point(122, 0),
                new Point(123, 255),
                new Point(255, 255),
        };
        n7.i_2 clusterCurve = new n7.i_2(defaultCurve, defaultCurve, defaultCurve, defaultCurve);

        colorAdjust = new ColorAdjustFilter();
        outputNode = new n7.g_2(opacity);

        colorAdjust.addTarget(curve);
        curve.addTarget(clusterCurve);
        clusterCurve.addTarget(outputNode);
        outputNode.addTarget(this);

        registerInitialFilter(colorAdjust);
        registerFilter(curve);
        registerFilter(clusterCurve);
        registerTerminalFilter(outputNode);
    }

    @Override
    public void setParameter(String identifier, float value) {

        if (identifier.equals(FilterPreset.KERNEL_SIZE)) {
            // Divided by 1000, so 3 restores the starting 0.003.
            sharpness = value/1000;
            curve.D(sharpness);
        } else if (identifier.equals(FilterPreset.STRENGTH)) {
            // STRENGTH is sent to colorAdjust as OPACITY, so it sets saturation: 10 gives 1.0 and
            // 5 gives 0.5.
            colorAdjust.setParameter(FilterPreset.OPACITY,value);
        } else if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
             colorAdjust.setParameter(FilterPreset.BLEND_AMOUNT,value);
        } else if (identifier.equals(FilterPreset.OPACITY)) {
            // Divided by ten, so 8 restores the starting 0.8.
            opacity = value / 10.0f;
            outputNode.D(opacity);
        }

    }

}
