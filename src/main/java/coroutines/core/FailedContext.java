/*
 * Wraps a coroutine context together with a throwable and answers every context query from the
 * wrapped context alone.
 */
package coroutines.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Context that delegates everything to another context and keeps the exception it failed with.
 */
public final class FailedContext implements CoroutineContext {

    /**
     * Kept for readers of this field; none of the overridden methods consults it.
     */
    @NotNull
    public final Throwable exception;
    public final CoroutineContext context;

    public FailedContext(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    @Nullable
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        // The exception is not an element, so lookups by key can only find elements of the wrapped
        // context.
        return this.context.get(key);
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        // minusKey and plus return whatever the wrapped context returns, so the resulting context
        // no longer carries the stored exception.
        return this.context.minusKey(key);
    }

    @Override
    @NotNull
    public final CoroutineContext plus(@NotNull CoroutineContext context) {
        return this.context.plus(context);
    }
}
