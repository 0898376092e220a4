package app.pipeline;

// One image from the camera; closing it hands its buffer back.
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo imageInfo();
}
