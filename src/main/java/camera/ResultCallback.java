/*
 * Accepts one value of type T.
 */
package camera;

public interface ResultCallback<T> {
    void accept(T value);
}
