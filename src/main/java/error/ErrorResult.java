/*
 * Has one method, so callers can pass a lambda or a method reference such as e::getMessage.
 */
package error;

/**
 * An error as the interactors hand it to their callbacks.
 */
public interface ErrorResult {
    String message();
}
