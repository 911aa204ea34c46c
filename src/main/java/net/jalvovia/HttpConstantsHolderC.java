/*
 * Holds one shared Request constant, implicitly public, static and final.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public interface HttpConstantsHolderC {
    final @NotNull Request EMPTY = new Request ();
}
