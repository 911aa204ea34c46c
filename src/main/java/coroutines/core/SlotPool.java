/*
 * Pool of slots with a next-index cursor and a used-slot count, both guarded by the pool's own
 * monitor.
 */
package coroutines.core;

import kotlinx.coroutines.flow.OooOo_2;
import kotlinx.coroutines.flow.Oooo0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SlotPool<S extends Slot<?>> {

    @Nullable
    public S[] slots;
    public int nextIndex;
    public int usedSlots;

    public final void release(@NotNull Oooo0_2 collector) {
        synchronized (this) {
            // When the count drops to zero, as from 1, the cursor restarts at index 0; the
            // collector call still runs while the lock is held.
            int i = this.usedSlots - 1;
            this.usedSlots = i;
            if (i == 0) {
                this.nextIndex = 0;
            }
            collector.OooO0O0((OooOo_2) this);
        }
    }
}
