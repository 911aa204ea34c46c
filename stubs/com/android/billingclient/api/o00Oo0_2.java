package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): the client's connection to the billing service.
public final class o00Oo0_2 {
    public final OooO0OO_2 OooO0oO;
    public final OooO0o_2 OooO0oo;

    public o00Oo0_2(OooO0OO_2 client, OooO0o_2 listener) {
        this.OooO0oO = client;
        this.OooO0oo = listener;
    }

    // tells the client's listener how the connection was set up
    public final void OooO00o(OooOO0_2 billingResult) {
        OooO0oo.OooO0O0(billingResult);
    }
}
