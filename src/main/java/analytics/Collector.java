/*
 * Sends each event to every listener in registration order, stamped with an EventTime built from a
 * period.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class Collector {
    public final List<Listener> listeners = new ArrayList<>();
    public final Periods periods = new Periods();

    public EventTime eventTimeFor(source.PeriodId period) {
        return new EventTime(period);
    }

    public EventTime currentEventTime() {
        // Until periods.current is set it is null, so the stamp then carries a null period.
        return eventTimeFor(periods.current);
    }

    public void send(EventTime eventTime, int eventId, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, eventId, event);
        }
    }
}
