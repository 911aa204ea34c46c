package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

// Stand-in for Google Play Billing (no Play Store here): the billing library's immutable lists.
public final class zzu {
    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
