/*
 * Immutable wrapper around one waiting task; toString shows the wrapped task's own text.
 */
package app.waiter;

import waiting.WaitingTask;

public final class WaiterEB {
    public final WaitingTask value;

    public WaiterEB(WaitingTask value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.value + ")";
    }
}
