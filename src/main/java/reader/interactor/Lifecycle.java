/*
 * An empty interface that declares no methods.
 */
package reader.interactor;

public interface Lifecycle {
}
