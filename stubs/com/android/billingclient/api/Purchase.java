package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for Google Play Billing (no Play Store here): a purchase, as the store's JSON describes it.
public final class Purchase {
    public final String OooO00o;
    public final String OooO0O0;
    public final JSONObject OooO0OO;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.OooO00o = originalJson;
        this.OooO0O0 = signature;
        this.OooO0OO = new JSONObject(originalJson);
    }
}
