/*
 * A checked exception that carries only a message; Repository methods throw it.
 */
package data;

/**
 * Content that can't be used: bad JSON, no current issue, no such page.
 */
public class RepositoryException extends Exception {
    public RepositoryException(String message) {
        super(message);
    }
}
