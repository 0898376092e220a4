/*
 * Holds the player's event target, listeners and analytics collector; videoSize and format start
 * null and stay mutable.
 */
package player;

public final class PlayerImpl {
    public final sinks.Target eventTarget;
    public final Listeners listeners = new Listeners();
    public final analytics.Collector analyticsCollector = new analytics.Collector();
    public media.VideoSize videoSize;
    public media.Format format;

    public PlayerImpl(sinks.Target eventTarget) {
        this.eventTarget = eventTarget;
    }
}
