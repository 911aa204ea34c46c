/*
 * Static pass-through helpers that forward a type mask together with insets or a visibility flag
 * to the platform WindowInsets.Builder.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class Oooo000 {
    public static void OooOo0O(WindowInsets.Builder windowInsetsBuilder, int typeMask, Insets insets) {
        windowInsetsBuilder.setInsets(typeMask, insets);
    }

    /**
     * Unlike OooOo0O, this records the insets a type keeps even while it is hidden.
     */
    public static void OooOO0(WindowInsets.Builder windowInsetsBuilder, int typeMask, Insets insets) {
        windowInsetsBuilder.setInsetsIgnoringVisibility(typeMask, insets);
    }

    public static void OooOO0O(WindowInsets.Builder windowInsetsBuilder, int typeMask, boolean visible) {
        windowInsetsBuilder.setVisible(typeMask, visible);
    }
}
