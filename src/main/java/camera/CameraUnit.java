/*
 * Owns a single CameraInfo, created with the unit and returned on every call.
 */
package camera;

public final class CameraUnit {
    private final CameraInfo info = new CameraInfo();

    public CameraInfo info() {
        return info;
    }
}
