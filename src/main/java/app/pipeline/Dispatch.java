/*
 * Takes an Event to pass on; each implementation decides where it goes.
 */
package app.pipeline;

public interface Dispatch {
    void dispatch(Event event);
}
