/*
 * A type with no fields or methods; it carries no state.
 */
package app.pipeline;

public final class Session {
}
