/*
 * A marker type for a captured image that holds no state.
 */
package app.pipeline;

public final class CapturedImage {
}
