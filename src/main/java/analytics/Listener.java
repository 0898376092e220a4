/*
 * Receives each event a Collector sends, with its time and id.
 */
package analytics;

public interface Listener {
    void onEvent(EventTime eventTime, int eventId, Object event);
}
