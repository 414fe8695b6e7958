/*
 * A single load step that takes only a forceRefresh flag; results go back through the use case.
 */
package reader.interactor;

/**
 * Where IssueDetailUseCase loads the current issue from.
 */
public interface IssueSource {
    void load(boolean forceRefresh);
}
