/*
 * Supplies one shared continuation with an empty context whose resumeWith discards whatever it is
 * given, so success values and failures passed to it are both dropped.
 */
package coroutines.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {

    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(@NotNull Object obj) {
    }
}
