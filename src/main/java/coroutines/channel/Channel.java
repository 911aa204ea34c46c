/*
 * Declares a channel of E values with a nullable-Symbol offer, a receive and a send.
 */
package coroutines.channel;

import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Channel<E> {

    @Nullable
    Symbol tryOffer(Object obj);

    @NotNull
    Object receive();

    void send(E value);
}
