package app.ui;

import java.util.TimerTask;

import me.caldedor.chatgptdetector.activities.IntroActivity;

public final class DelayedUiTask extends TimerTask {
    public static final int ZERO = 0;
    public final IntroActivity activity;
    public final char[] chars;

    public DelayedUiTask(IntroActivity introActivity, char[] chars) {
        this.activity = introActivity;
        this.chars = chars;
    }

    @Override
    public final void run() {
        IntroActivity introActivity = this.activity;
        char[] text = this.chars;
        introActivity.runOnUiThread(new TypingStep(introActivity, text, 10));
    }
}
