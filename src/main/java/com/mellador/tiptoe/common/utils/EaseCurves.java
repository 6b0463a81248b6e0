package com.mellador.tiptoe.common.utils;

/**
 * Easing function utilities.
 */
public final class EaseCurves {
    private static final int SAMPLE_COUNT = 100;
    // Bezier function configuration for ease in/out curve.
    // Each combination of (curveP1, curveP2) is a distinct curve shape.
    // Keeping curveP1 + curveP2 ~= 1 to ensure the "center of mass" is always
    // 50% halfway.
    private static float curveP1;
    private static float curveP2;

    static {
        // Must run before the table block below, because static initializers execute in text
        // order.
        curveP1 = 0.4f;
        curveP2 = 1 - curveP1;
    }
    private static final float[] lookupTable = new float[SAMPLE_COUNT + 1];
    static {
        // The search start carries over from one sample to the next
        float start = 0f;
        // For x = i/100, bisects t on a cubic Bezier x(t) with control x values curveP1 and
        // curveP2. It then stores y(t) = 3t(1-t) + t³, with both y controls at 1.
        for (int i = 0; i <= SAMPLE_COUNT; ++i) {
            float target = i / (float) SAMPLE_COUNT;

            float end = 1f;
            while (true) {
                float midpoint = start + ((end - start) / 2f);
                float inverse = 1 - midpoint;
                float weight = 3 * midpoint * inverse;
                float cube = midpoint * midpoint * midpoint;
                float estimate = (inverse * curveP1 + curveP2 * midpoint) * weight + cube;
                if (Math.abs(estimate - target) < 0.00001) {
                    lookupTable[i] = weight + cube;
                    break;
                }
                if (estimate > target) {
                    end = midpoint;
                } else {
                    start = midpoint;
                }
            }
        }
        // Pins the end at exactly 1 regardless of the bisection tolerance.
        lookupTable[SAMPLE_COUNT] = 1f;
    }
    // Configuration for ease factor.
    // Ease in/out is an exponential curve from 0 to scale range. The
    // curvature is controlled by scale.
    private static float scale = 8;
    private static float normalizer = 1;

    static {
        // Runs after normalizer = 1, so ease(1) returns the raw value (about 0.99942). The
        // normalizer then makes ease(1) equal 1.
        float value = ease(1f);
        normalizer = 1 / value;
    }

    private EaseCurves() {
    }

    public static float ease(float percentComplete) {
        float scaledComplete = percentComplete * scale;
        float value;
        // Both pieces give 1/e (about 0.3679) at scaledComplete = 1, so the curve is continuous.
        // Inputs above 1 return slightly more than 1.
        if (scaledComplete < 1) {
            value = scaledComplete - (1f - (float)Math.exp(-scaledComplete));
        } else {
            value = (1f - (float)Math.exp(1f - scaledComplete)) * 0.63212055f + 0.36787945f;
        }
        return value * normalizer;
    }
}
