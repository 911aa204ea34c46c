/*
 * Interface holding a shared constant Request built with the no-argument constructor.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public interface HttpConstantsHolder {
    public final static @NotNull Request EMPTY = new Request ();
}
