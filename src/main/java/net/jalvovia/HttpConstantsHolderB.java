/*
 * Interface constant; fields in an interface are implicitly public, static and final.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public interface HttpConstantsHolderB {
    final @NotNull Request EMPTY = new Request ();
}
