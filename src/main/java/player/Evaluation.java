/*
 * A player type with no fields or methods.
 */
package player;

public final class Evaluation {
}
