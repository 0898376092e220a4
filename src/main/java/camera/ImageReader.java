package camera;

import app.pipeline.ImageProxy;

// The camera's image queue; the camera implements it and the caller hands it in.
public interface ImageReader {
    ImageProxy acquireLatestImage();
}
