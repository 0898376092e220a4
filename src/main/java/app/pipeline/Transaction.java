/*
 * Has no fields or methods; instances differ only by identity.
 */
package app.pipeline;

public final class Transaction {
}
