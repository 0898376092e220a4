/*
 * Carries the new video size handed to each video listener.
 */
package player;

public final class VideoSizeEvent {
    public final media.VideoSize videoSize;

    public VideoSizeEvent(media.VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}
