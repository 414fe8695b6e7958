/*
 * An issue list source that always asks the store for the remote list, forwarding the publication
 * id and callback unchanged.
 */
package reader.interactor;

import store.IssueStore;

public class RemoteIssueListSource implements IssueListSource {
    private final IssueStore store;

    public RemoteIssueListSource(IssueListUseCase useCase, IssueStore store) {
        this.store = store;
    }

    @Override
    public void load(String publicationId, IssueStore.Callback callback) {
        store.loadRemote(publicationId, callback);
    }
}
