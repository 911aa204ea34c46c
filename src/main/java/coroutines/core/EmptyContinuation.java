package coroutines.core;

import coroutine.Continuation;
import coroutine.CoroutineContext;
import coroutine.EmptyCoroutineContext;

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
