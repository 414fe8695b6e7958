/*
 * Holds one fixed integer constant, assigned once in the static initializer.
 */
package app.resid;

public final class LayoutIds {
    public static final int layoutMain;

    static {
        layoutMain = 2131558403;
    }
}
