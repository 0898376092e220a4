/*
 * Holds the period an analytics event is stamped with; it may be null.
 */
package analytics;

public final class EventTime {
    public final source.PeriodId period;

    public EventTime(source.PeriodId period) {
        this.period = period;
    }
}
