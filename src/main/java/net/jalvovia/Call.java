/*
 * Declares a cancellable call that holds its request and returns a response.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public interface Call extends Cloneable {
    public @NotNull Request request ();
    public @NotNull Response execute ();
    public void cancel ();
}
