/*
 * Static pass-through helpers that each forward one value to a WindowInsets.Builder setter: the
 * display cutout, the system gesture insets or the mandatory system gesture insets. Each mutates
 * the caller's builder in place and returns nothing.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class Oooo0_2 {
    public static void OooOOo0(WindowInsets.Builder windowInsetsBuilder, DisplayCutout displayCutout) {
        windowInsetsBuilder.setDisplayCutout(displayCutout);
    }

    public static void OooOoO(WindowInsets.Builder windowInsetsBuilder, Insets systemGestureInsets) {
        windowInsetsBuilder.setSystemGestureInsets(systemGestureInsets);
    }

    public static void OooOOOo(WindowInsets.Builder windowInsetsBuilder, Insets mandatorySystemGestureInsets) {
        windowInsetsBuilder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets);
    }
}
