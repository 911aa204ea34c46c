/*
 * Abstract class with no members, exposing one shared empty anonymous instance.
 */
package net.jalvovia;

import org.jetbrains.annotations.NotNull;

public abstract class HttpConstants {

    public final static @NotNull HttpConstants EMPTY = new HttpConstants () {};
}
