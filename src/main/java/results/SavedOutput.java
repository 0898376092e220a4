/*
 * An empty type for saved capture output; the tests pass one to opcode 17.
 */
package results;

public final class SavedOutput {
}
