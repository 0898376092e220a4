/*
 * Something that can be let go through a single release call.
 */
package app.pipeline;

public interface Releasable {
    void release();
}
