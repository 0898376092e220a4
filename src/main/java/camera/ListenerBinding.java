/*
 * Ties a listener binding to the camera unit it was made for.
 */
package camera;

public final class ListenerBinding {
    private final CameraUnit camera;

    public ListenerBinding(CameraUnit camera) {
        this.camera = camera;
    }

    public CameraUnit camera() {
        return camera;
    }
}
