/*
 * An issue list source that sends every load to the store's cached path, passing the publication
 * id and callback through unchanged.
 */
package reader.interactor;

import store.IssueStore;

public class CachedIssueListSource implements IssueListSource {
    private final IssueStore store;

    public CachedIssueListSource(IssueStore store) {
        this.store = store;
    }

    @Override
    public void load(String publicationId, IssueStore.Callback callback) {
        store.loadCached(publicationId, callback);
    }
}
