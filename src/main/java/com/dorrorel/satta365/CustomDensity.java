package com.dorrorel.satta365;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales an activity's display metrics so that a layout designed for a 360 dp wide screen fills
 * the width of the device.
 */
public class CustomDensity {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setCustomDensity(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
