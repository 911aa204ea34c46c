/*
 * Reacts to the billing connection finishing setup. On a zero response code it asks the client for
 * existing "subs" purchases and sends the answer to MainActivityCallbacks, which sets the premium
 * flag. Any other code clears premium at once. Early exits hand a result straight to the same
 * callbacks' OooO00o, so those paths end in the same premium check as a completed query.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.BillingClient as BillingClientApi
import com.android.billingclient.api.OooO0OO_2
import com.android.billingclient.api.OooO0o_2
import com.android.billingclient.api.OooOO0_2
import com.android.billingclient.api.OooOo_2
import com.android.billingclient.api.Oooo000
import com.android.billingclient.api.Oooo0_2
import com.android.billingclient.api.o00Ooo_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import me.caldedor.chatgptdetector.activities.MainActivity

class BillingConnectionListener(billingClient: OooO0OO_2, val activity: MainActivity) : OooO0o_2 {
    /**
     * This is the same client held under the library's public type. The query below casts it back
     * to OooO0OO_2.
     */
    val billingClient: BillingClientApi = billingClient

    override fun OooO0O0(billingResult: OooOO0_2) {
        val responseCode = billingResult.OooO00o
        // Zero is the only code that starts the query. Every other code falls to the else branch.
        if (responseCode == 0) {
            // Query the existing subscription purchases once connected
            val productType = OooOo_2()
            productType.OooO00o = "subs"
            val stringOrDefault = productType.OooO00o
            val callbacks = MainActivityCallbacks(activity)
            val client = billingClient as OooO0OO_2
            // When OooO0o() is false, no query is started and the callbacks receive
            // o00Ooo_2.OooO0oO with zzu.zzl().
            if (!client.OooO0o()) {
                callbacks.OooO00o(o00Ooo_2.OooO0oO, zzu.zzl())
                return
            } else if (TextUtils.isEmpty(stringOrDefault)) {
                zzb.zzo("BillingClient", "Please provide a valid product type.")
                callbacks.OooO00o(o00Ooo_2.OooO0Oo, zzu.zzl())
                return
            } else if (client.OooO0oO(Oooo000(client, stringOrDefault, callbacks, 2), Oooo0_2(callbacks, 1), if (Looper.myLooper() == null) client.OooO0OO else Handler(Looper.myLooper()!!)) == null) {
                // A client.OooO00o of 0 or 3 selects o00Ooo_2.OooO0oO. Any other value selects
                // o00Ooo_2.OooO0o0.
                callbacks.OooO00o(if (client.OooO00o == 0 || client.OooO00o == 3) o00Ooo_2.OooO0oO else o00Ooo_2.OooO0o0, zzu.zzl())
            }
        } else {
            // A failed connection is treated the same as having no subscription.
            activity.getVersionPrefs().setPremium(false)
        }
    }

    override fun OooO0OO() {
    }
}
