/*
 * Each channel is linearised by linear, mixed into X, Y and Z divided by the white point, and
 * passed through f before the L, a and b formulas. The one shared instance holds no state.
 */
package cn.branoren.learningcenter.tools;

/**
 * sRGB (0..255 per channel) to CIELAB, through XYZ with the D65 white point.
 */
public class ColorSpaceConverter {
    private static final double[] WHITE_D65 = {95.047, 100.0, 108.883};
    private static ColorSpaceConverter instance = null;

    public static synchronized ColorSpaceConverter getInstance() {
        if (instance == null) {
            instance = new ColorSpaceConverter();
        }
        return instance;
    }

    public double[] toLab(int red, int green, int blue) {
        double r = linear(red / 255.0);
        double g = linear(green / 255.0);
        double b = linear(blue / 255.0);
        double x = (r * 0.4124 + g * 0.3576 + b * 0.1805) * 100 / WHITE_D65[0];
        double y = (r * 0.2126 + g * 0.7152 + b * 0.0722) * 100 / WHITE_D65[1];
        double z = (r * 0.0193 + g * 0.1192 + b * 0.9505) * 100 / WHITE_D65[2];
        double fx = f(x);
        double fy = f(y);
        double fz = f(z);
        // White (255, 255, 255) gives x, y and z of about 1, so each f is 1 and the result is
        // about {100, 0, 0}. Black gives f of 16/116 and L of 0.
        return new double[]{116 * fy - 16, 500 * (fx - fy), 200 * (fy - fz)};
    }

    private static double linear(double c) {
        // Channels at or below 0.04045 lie on the straight part of the sRGB curve and are divided
        // by 12.92; brighter ones use the 2.4 power.
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double f(double t) {
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16) / 116;
    }
}
