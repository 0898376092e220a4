/*
 * A marker interface with no methods; CameraInfo keeps these in registration order.
 */
package camera;

public interface SessionCallback {
}
