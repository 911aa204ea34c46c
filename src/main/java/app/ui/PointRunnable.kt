package app.ui

import me.caldedor.chatgptdetector.activities.MainActivity

class PointRunnable(val activity: MainActivity, val xPos: Float, val yPos: Float, val widthSpec: Int, val heightSpec: Int) : Runnable {
    override fun run() {
        activity.showResult(xPos, yPos, widthSpec, heightSpec)
    }
}
