/*
 * An empty video size type, passed to video listeners.
 */
package media;

public final class VideoSize {
}
