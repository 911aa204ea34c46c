package com.android.billingclient.api;

// Stand-in for Google Play Billing (no Play Store here): listener of the client's connection.
public interface OooO0o_2 {
    // the connection is set up, with its result
    void OooO0O0(OooOO0_2 billingResult);

    // the connection to the service was lost
    void OooO0OO();
}
