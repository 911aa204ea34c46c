package com.google.android.material.datepicker;

import android.text.Html;
import android.text.Spanned;

public final class OooO_2 {
    public static Spanned OooO0oo(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
