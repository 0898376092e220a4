/*
 * Logs an error as code, message and details under the Errors tag.
 */
package handlers;

public abstract class Errors {
    public static void report(String code, String message, String details) {
        support.Logger.error("Errors", code + ": " + message + " " + details);
    }
}
