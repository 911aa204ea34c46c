/*
 * Runnable that calls SaveCallback.onAction() on whichever thread runs it. target must be a
 * SaveCallback, and every taskType value takes the same branch.
 */
package app.ui;

import callback.SaveCallback;

public final class SaveCallbackTask implements Runnable {
    // Selects which action run() performs.
    public final int taskType;
    public final Object target;

    public SaveCallbackTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            default:
                ((SaveCallback) target).onAction();
                return;
        }
    }
}
