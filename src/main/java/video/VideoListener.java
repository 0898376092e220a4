/*
 * Receives the new size whenever a video size change is sent.
 */
package video;

public interface VideoListener {
    void onVideoSizeChanged(media.VideoSize videoSize);
}
