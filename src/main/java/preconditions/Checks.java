package preconditions;

public abstract class Checks {
    // Throws IllegalStateException with the message when the condition is false.
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
