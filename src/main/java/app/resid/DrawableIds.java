/*
 * Holds two fixed integer constants, each assigned once in the static initializer.
 */
package app.resid;

public final class DrawableIds {
    public static final int primaryIcon;
    public static final int secondaryIcon;

    static {
        primaryIcon = 2131231049;
        secondaryIcon = 2131231051;
    }
}
