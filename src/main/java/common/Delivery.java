/*
 * Posts one event to a target, passing the call straight through.
 */
package common;

public abstract class Delivery {
    public static void deliver(sinks.Target target, Object event) {
        target.post(event);
    }
}
