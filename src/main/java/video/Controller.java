/*
 * Holds the video listener that a controller reports sizes to.
 */
package video;

public final class Controller {
    public final VideoListener videoListener;

    public Controller(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
