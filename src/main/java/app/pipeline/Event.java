/*
 * An event type with no fields, passed to Dispatch.dispatch.
 */
package app.pipeline;

public final class Event {
}
