/*
 * Declares an empty ThemeSettings class with no fields or methods.
 */
package theme;

public class ThemeSettings {
}
