package androidx.browser.trusted;

import com.google.android.material.textview.MaterialTextView;

import me.caldedor.chatgptdetector.activities.IntroActivity;

public final class OooOOO0_2 implements java.lang.Runnable {
    // Selects which action run() performs.
    public final int OooO0Oo;
    public final java.lang.Object OooO0o0;
    public final java.lang.Object OooO0o;

    public OooOOO0_2(Object target, Object value, int taskType) {
        this.OooO0Oo = taskType;
        this.OooO0o0 = target;
        this.OooO0o = value;
    }

    @Override
    public final void run() {
        switch (OooO0Oo) {
            default:
                // one typing step: the next character of the description, then the next step
                IntroActivity activity = (IntroActivity) OooO0o0;
                char[] chars = (char[]) OooO0o;
                MaterialTextView description = activity.descriptionView;
                int typed = description.getText().length();
                if (typed < chars.length) {
                    description.append(String.valueOf(chars[typed]));
                    if (typed + 1 < chars.length) {
                        IntroActivity.Companion.startTypingAnimation(activity);
                    }
                }
                return;
        }
    }
}
