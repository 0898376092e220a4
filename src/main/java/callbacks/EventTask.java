/*
 * Holds an opcode and two untyped arguments, fixed at construction, for whatever runs the task to
 * interpret.
 */
package callbacks;

public final class EventTask {
    public final int opcode;
    public final Object first;
    public final Object second;

    public EventTask(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }
}
