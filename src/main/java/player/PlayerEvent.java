/*
 * A type for a player event; it carries no data.
 */
package player;

public final class PlayerEvent {
}
