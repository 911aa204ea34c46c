/*
 * Captures two scores and two token counts at creation and passes them unchanged to showResult
 * when run, so the call can be queued and executed later.
 */
package app.ui

import me.caldedor.chatgptdetector.activities.MainActivity

class PointRunnable(val activity: MainActivity, val fakeScore: Float, val realScore: Float, val numOfTokens: Int, val maxTokens: Int) : Runnable {
    override fun run() {
        activity.showResult(fakeScore, realScore, numOfTokens, maxTokens)
    }
}
