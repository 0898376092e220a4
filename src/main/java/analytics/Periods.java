package analytics;

public final class Periods {
    // The period playing now.
    public source.PeriodId current;
}
