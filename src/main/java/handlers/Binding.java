/*
 * Holds a single target object, fixed when the binding is made.
 */
package handlers;

public final class Binding {
    public final Object target;

    public Binding(Object target) {
        this.target = target;
    }
}
