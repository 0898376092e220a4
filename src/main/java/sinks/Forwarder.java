/*
 * Holds the target that forwarded values are posted to.
 */
package sinks;

public final class Forwarder {
    public final Target target;

    public Forwarder(Target target) {
        this.target = target;
    }
}
