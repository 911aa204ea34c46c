/*
 * Chart value formatter that renders a float as a percentage with two decimals: 12.3456 scales to
 * 1234.56, rounds to 1235 and prints as 12.35%.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import me.caldedor.chatgptdetector.activities.MainActivity;

import org.jetbrains.annotations.NotNull;

public final class PercentFormatter extends ValueFormatter {
    public final MainActivity activity;

    public PercentFormatter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @NotNull
    public final String getFormattedValue(float percent) {
        StringBuilder sb = new StringBuilder();
        // round to two decimal places
        float multiplier = (float) Math.pow(10.0F, 2);
        float scaled = percent * multiplier;
        // NaN is rejected with an exception instead of being formatted, and values scaled past the
        // int range clamp to Integer.MAX_VALUE in Math.round.
        if (Float.isNaN(scaled)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        sb.append(Math.round(scaled) / multiplier);
        sb.append('%');

        return sb.toString();
    }
}
