/*
 * Argument check that throws a NullPointerException, with no message, for null.
 */
package check;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
