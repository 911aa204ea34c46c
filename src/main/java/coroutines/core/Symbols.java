/*
 * Holds one shared Symbol instance labelled NULL.
 */
package coroutines.core;

import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class Symbols {

    @NotNull
    public static final Symbol NULL = new Symbol("NULL");
}
