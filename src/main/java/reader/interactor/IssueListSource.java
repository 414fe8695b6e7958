/*
 * A single-method contract; the remote and cached sources both forward it to IssueStore.
 */
package reader.interactor;

import store.IssueStore;

/**
 * Where IssueListUseCase loads a publication's issue list from.
 */
public interface IssueListSource {
    void load(String publicationId, IssueStore.Callback callback);
}
