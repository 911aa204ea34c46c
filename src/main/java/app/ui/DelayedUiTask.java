/*
 * Timer task that, when it fires on the timer's thread, passes the stored activity and character
 * array to a TypingStep posted on the activity's UI thread.
 */
package app.ui;

import java.util.TimerTask;

import me.caldedor.chatgptdetector.activities.IntroActivity;

public final class DelayedUiTask extends TimerTask {
    public final IntroActivity activity;
    public final char[] chars;

    public DelayedUiTask(IntroActivity introActivity, char[] chars) {
        this.activity = introActivity;
        this.chars = chars;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new TypingStep(this.activity, this.chars, 10));
    }
}
