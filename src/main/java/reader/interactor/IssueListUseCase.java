/*
 * Loads the issue list of a publication through an issue store and relays results to a callback on
 * the main thread. load validates and records the publication id and callback, then submits this
 * object to the task executor; run asks the active list source, initially the cached one, to load
 * into storeCallback. storeCallback keeps the last loaded publication, posts results through the
 * main-thread executor and switches to the remote source, so later loads go remote until reset
 * restores the cached source.
 */
package reader.interactor;

import androidx.annotation.NonNull;

import com.paperlit.reader.model.PPArchivedIssue;

import java.util.List;

import check.Checks;
import data.Repository;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.Publication;
import store.IssueStore;
import util.StringUtils;

public class IssueListUseCase implements IssueListInteractor {

    /**
     * Dependencies
     */
    private final IssueStore store;
    private final MainThreadExecutor mainThread;
    private final TaskExecutor executor;

    private IssueListSource cachedSource;
    private IssueListSource remoteSource;
    private IssueListSource activeSource;
    private IssueRefresher refresher;

    private Publication currentPublication;
    private Callback callback;
    private String issueId;

    /**
     * Input property values
     */
    private String publicationId;

    IssueListUseCase(Repository repository,
                     IssueStore store,
                     TaskExecutor executor,
                     MainThreadExecutor mainThread) {
        this.store = store;
        this.executor = executor;
        this.mainThread = mainThread;

        this.cachedSource = new CachedIssueListSource(this.store);
        this.activeSource = this.cachedSource;
        this.remoteSource = new RemoteIssueListSource(this, store);
        this.refresher = new IssueRefresher(this, repository, executor);
    }

    /**
     * Compares only the id of the first issue (index 0) of each publication; false when no
     * publication has been loaded yet.
     */
    private boolean isSamePublication(@NonNull Publication publication) {
        return currentPublication != null && publication.getIssue(0).getId().equals(currentPublication.getIssue(0).getId());
    }

    /**
     * True when the publication id differs from the current one while the first issue id matches;
     * for example current "p1" led by issue "i7" and incoming "p2" also led by "i7" counts as new,
     * while "p2" led by "i8" does not.
     */
    private boolean isNewIssue(Publication publication) {
        return !publication.getPublicationId().equals(this.getCurrentPublicationId()) &&
                isSamePublication(publication);
    }

    private void notifyEmpty() {
        if (this.callback != null) {
            this.callback.onEmpty();
        }
    }

    private void switchToRemote(String issueId) {
        this.issueId = issueId;
        this.activeSource = remoteSource;
    }

    /**
     * Forwards the load request to the task executor.
     *
     * @param callback to deliver callbacks on main thread
     * @param publicationId input for this request
     */
    @Override
    public void load(String publicationId, Callback callback) {
        // Rejects a null callback or a publication id StringUtils reports empty before any state
        // changes, so a failed call leaves the previous request intact.
        if (callback == null || StringUtils.isEmpty(publicationId)) {
            throw new IllegalArgumentException("Interactor getIssueListUseCaseCallback cannot be null. PublicationId cannot be empty");
        }

        this.publicationId = publicationId;
        this.callback = callback;
        this.executor.execute(this);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Passed to the active source on each run; every notify helper runs on the main thread and
     * drops the event when no callback is set.
     */
    private IssueStore.Callback storeCallback = new IssueStore.Callback() {
        @Override
        public void onError(final ErrorResult errorResult) {
            Checks.checkNotNull(mainThread);
            mainThread.post(() -> notifyError(errorResult));
        }

        @Override
        public void onIssuesLoaded(String listId, Publication publication, List<PPArchivedIssue> list) {
            Checks.checkNotNull(mainThread);
            // A new issue empties the list instead of delivering it. currentPublication and the active
            // source stay unchanged.
            if(isNewIssue(publication)) {
                notifyIssuesCleared();
            } else {
                currentPublication = publication;
                mainThread.post(() -> notifyIssuesLoaded(listId, publication, list));
                // Later runs load from the remote source, and the publication's issue id is
                // recorded.
                switchToRemote(publication.getIssueId());
            }
        }

        @Override
        public void onIssuesRefreshed(String listId, Publication publication, List<PPArchivedIssue> list) {
            Checks.checkNotNull(mainThread);
            if(isNewIssue(publication)) {
                // A new issue both empties the list and reports onCleared to the callback, as two
                // separate main-thread posts.
                notifyIssuesCleared();
                mainThread.post(() -> notifyRefreshCleared());
            } else {
                // Unlike onIssuesLoaded, a refresh does not replace currentPublication.
                mainThread.post(() -> notifyIssuesRefreshed(listId, publication, list));
                switchToRemote(publication.getIssueId());
            }
        }

        @Override
        public void onCleared() {
            Checks.checkNotNull(mainThread);
            mainThread.post(() -> notifyStoreCleared());
        }

        private void notifyError(ErrorResult errorResult) {
            if (callback == null) return;
            callback.onError(errorResult);
        }

        private void notifyIssuesLoaded(String listId, Publication publication, List list) {
            if (callback == null) return;
            callback.onIssuesLoaded(listId, publication, list);
        }

        private void notifyIssuesRefreshed(String listId, Publication publication, List list) {
            if (callback == null) return;
            callback.onIssuesRefreshed(listId, publication, list);
        }

        private void notifyRefreshCleared() {
            if (callback == null) return;
            callback.onCleared();
        }

        private void notifyStoreCleared() {
            if (callback == null) return;
            callback.onCleared();
        }
    };

    @Override
    public void notifyIssuesCleared() {
        this.mainThread.post(() -> notifyEmpty());
    }

    @Override
    public String getCurrentPublicationId() {
        // Null until a list has been loaded, and again after reset; refreshes do not set it.
        return currentPublication != null ? currentPublication.getPublicationId() : null;
    }

    public String getIssueId() {
        return issueId;
    }

    /**
     * Returning to the cached source and forgetting the publication makes the next run load from
     * cache and keeps isNewIssue false until a list loads again.
     */
    @Override
    public void reset() {
        this.activeSource = cachedSource;
        this.currentPublication = null;
    }

    @Override
    public String getPublicationId() {
        return this.publicationId;
    }

    @Override
    public void refresh() {
        // This goes to the store directly, while refreshIssues goes through the IssueRefresher;
        // neither schedules run here.
        this.store.refresh();
    }

    @Override
    public void refreshIssues(){
        refresher.refresh();
    }

    @Override
    public void run() {
        this.activeSource.load(this.publicationId, this.storeCallback);
    }
}
