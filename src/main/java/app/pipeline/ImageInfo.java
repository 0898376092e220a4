/*
 * Gives an image's timestamp, reached through ImageProxy.imageInfo().
 */
package app.pipeline;

public interface ImageInfo {
    long timestamp();
}
