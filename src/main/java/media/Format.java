/*
 * An empty media format type, held by the player as its format.
 */
package media;

public final class Format {
}
