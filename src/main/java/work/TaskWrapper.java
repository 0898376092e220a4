/*
 * Wraps a task result so its future can be completed elsewhere.
 */
package work;

public final class TaskWrapper {
    public final executors.TaskResult result;

    public TaskWrapper(executors.TaskResult result) {
        this.result = result;
    }
}
