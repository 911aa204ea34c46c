/*
 * Receives a call's outcome: either an IOException on failure or the response received.
 */
package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Callback {
    public void onFailure (final @NotNull Call call, final @NotNull IOException e);
    public void onResponse (final @NotNull Call call, final @NotNull Response response);
}
