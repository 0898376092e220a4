package sinks;

// Takes values posted to it.
public interface Target {
    void post(Object value);
}
