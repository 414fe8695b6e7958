/*
 * Declares ContentView as an interface in package view with no methods.
 */
package view;

public interface ContentView {
}
