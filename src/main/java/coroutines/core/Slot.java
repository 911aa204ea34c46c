/*
 * Abstract slot that subclasses claim through tryAllocate, which reports success as a boolean.
 */
package coroutines.core;

public abstract class Slot<F> {
    public abstract boolean tryAllocate(F p);
}
