/*
 * Receives a future's value through onSuccess or its failure through onError.
 */
package camera;

public interface FutureCallback {
    void onSuccess(Object value);

    void onError(Throwable error);
}
