/*
 * Gathers several MainActivity callbacks in one class: the subscription purchase result that sets
 * premium, the picker or camera result that starts image recognition, the review completion that
 * records isReviewPassed, and the navigation bar selection that opens history or settings. Each
 * handler reads or writes state on the shared activity. BillingConnectionListener creates an
 * instance to receive purchase results, and ReviewDialogListener creates one to receive the review
 * task's completion.
 */
package app.ui

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentTransaction
import app.settings.HistoryFragment
import app.settings.SettingsFragment
import com.android.billingclient.api.OooOO0_2
import com.android.billingclient.api.OooOOO_2
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.activities.MainActivity

class MainActivityCallbacks(val activity: MainActivity) : ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener, OnCompleteListener<Void>, OooOOO_2 {
    override fun OooO00o(billingResult: OooOO0_2, list: List<Purchase>) {
        val responseCode = billingResult.OooO00o
        // Only the first purchase decides premium. A purchaseState of 4 maps to 2 and fails, while
        // any other value, or a missing key read as 1, passes. A missing acknowledged flag counts
        // as true. For example, state 1 with acknowledged false gives false, and an empty list
        // gives false.
        if (responseCode == 0) {
            list.size
            // Premium only for a purchased (state 1, not pending) and acknowledged first purchase
            activity.getVersionPrefs().setPremium(
                list.isNotEmpty() &&
                    (if (list[0].OooO0OO.optInt("purchaseState", 1) != 4) 1 else 2) == 1 &&
                    list[0].OooO0OO.optBoolean("acknowledged", true),
            )
        } else {
            activity.getVersionPrefs().setPremium(false)
        }
    }

    /**
     * Cancelled results are ignored. A returned data URI takes priority. Without one, the
     * activity's cameraImageUri is used, and if that is also null nothing happens.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                activity.recognizeImage(uri)
            } else {
                val cameraUri = activity.cameraImageUri
                if (cameraUri != null) {
                    activity.recognizeImage(cameraUri)
                }
            }
        }
    }

    override fun onComplete(it: Task<Void>) {
        // True is stored only when the review task completed successfully. A failed task stores
        // false.
        activity.getAppPrefs().preferences.edit().putBoolean("isReviewPassed", it.isComplete && it.isSuccessful).apply()
    }

    /**
     * Both items clear focus from the text field. The fragment then opens as a dialog on large
     * layouts, or else as an overlay on the content view. Unknown items are still reported as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.history -> {
                activity.etText.clearFocus()
                val historyFragment = HistoryFragment()
                if (activity.isLargeLayout) {
                    historyFragment.show(activity.supportFragmentManager, "dialog")
                } else {
                    // addToBackStack lets Back remove the added fragment rather than leave the
                    // activity.
                    activity.supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, historyFragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
            R.id.settings -> {
                activity.etText.clearFocus()
                val settingsFragment = SettingsFragment()
                if (activity.isLargeLayout) {
                    settingsFragment.show(activity.supportFragmentManager, "dialog")
                } else {
                    activity.supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, settingsFragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
        return true
    }
}
