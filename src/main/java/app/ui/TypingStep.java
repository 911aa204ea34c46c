/*
 * One step of IntroActivity's typing animation: each run appends one character of value to the
 * description view.
 */
package app.ui;

import com.google.android.material.textview.MaterialTextView;

import me.caldedor.chatgptdetector.activities.IntroActivity;

public final class TypingStep implements Runnable {
    // Selects which action run() performs.
    public final int taskType;
    public final Object target;
    public final Object value;

    public TypingStep(Object target, Object value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (taskType) {
            default:
                // one typing step: the next character of the description, then the next step
                IntroActivity activity = (IntroActivity) target;
                char[] chars = (char[]) value;
                MaterialTextView description = activity.descriptionView;
                // The view's current length is the index of the next character, so the view must
                // hold only text typed by these steps. Example: with 5 chars and 2 shown, chars[2]
                // is appended, and because 3 < 5 another step starts. After the last char, no step
                // starts.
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
