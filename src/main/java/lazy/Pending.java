/*
 * Supplies a value on demand through get; that value may be null.
 */
package lazy;

public interface Pending {
    Object get();
}
