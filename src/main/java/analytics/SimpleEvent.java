/*
 * Carries only an opcode, fixed when the event is built.
 */
package analytics;

public final class SimpleEvent {
    public final int opcode;

    public SimpleEvent(int opcode) {
        this.opcode = opcode;
    }
}
