package player;

import java.util.ArrayList;
import java.util.List;

// The player's listeners.
public final class Listeners {
    public final List<video.VideoListener> videoListeners = new ArrayList<>();

    // Tells each video listener the event's size at once.
    public void queue(int eventId, VideoSizeEvent event) {
        for (video.VideoListener listener : videoListeners) {
            listener.onVideoSizeChanged(event.videoSize);
        }
    }
}
