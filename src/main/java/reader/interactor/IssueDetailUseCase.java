/*
 * Loads one issue for a view by delegating to whichever of two issue sources is active, starting
 * with the local one. configure records the view, publication id and refresh flag and submits this
 * object to the task executor, whose run asks the active source to load. setCurrentIssue and
 * updateIssue store or merge the issue, post view updates through the main-thread executor and
 * then switch to the remote source, so later runs load remotely; a new publication id, or
 * useLocalSource, switches back.
 */
package reader.interactor;

import data.Repository;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.Issue;

public class IssueDetailUseCase implements IssueDetailInteractor {

    /**
     * Dependencies
     */
    private final MainThreadExecutor mainThread;
    private final TaskExecutor executor;

    private final Repository repository;

    private IssueSource localSource;
    private IssueSource remoteSource;
    private IssueSource activeSource;

    private Issue currentIssue;

    private IssueDetailInteractor.View view;

    public IssueDetailUseCase(Repository repository,
                              TaskExecutor executor,
                              MainThreadExecutor mainThread) {
        this.repository = repository;
        this.executor = executor;
        this.mainThread = mainThread;

        // The local source is active first; the remote one is reached only after an issue has been
        // set or updated.
        this.localSource = new LocalIssueSource(this, repository);
        this.activeSource = this.localSource;
        this.remoteSource = new RemoteIssueSource(this, repository);
    }

    private boolean forceRefresh;
    private String publicationId;
    private String issueId;

    /**
     * Only a publication id that differs from the current issue's triggers onIssueChanged; with no
     * current issue, nothing has changed.
     */
    private void handleIssueChange(Issue issue) {
        if (this.currentIssue != null && !issue.getPublicationId().equals(this.currentIssue.getPublicationId()))
            notifyIssueChanged();
    }

    /**
     * False when no publication has been configured yet, so the first configure keeps the current
     * source; case is ignored, so "ABC" after "abc" is not a change.
     */
    private boolean isPublicationChanged(String publicationId) {
        return this.publicationId != null && !this.publicationId.equalsIgnoreCase(publicationId);
    }

    private void notifyViewReady() {
        view.onIssueLoaded(this.currentIssue);
    }

    public void notifyError(final ErrorResult errorResult) {
        mainThread.post(new Runnable() {
            @Override public void run() {
                view.onError(errorResult);
            }
        });
    }

    public void notifyEmpty() {
        mainThread.post(new Runnable() {
            @Override public void run() {
                if (view != null) view.onEmpty();
            }
        });
    }

    private void notifyIssueChanged() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) view.onIssueChanged();
            }
        });
    }

    private void switchSource(String issueId) {
        this.issueId = issueId;
        this.activeSource = remoteSource;
    }

    @Override
    public void configure(final View view, final String publicationId, final boolean forceRefresh) {
        // A different publication starts again from the local source.
        if (isPublicationChanged(publicationId))
            useLocalSource();

        this.publicationId = publicationId;
        this.forceRefresh = forceRefresh;
        this.view = view;
        this.executor.execute(this);
    }

    @Override
    public void destroy() {
        // Only the current issue is cleared; view, publication id and active source are kept, so
        // configure(view) can repeat the last request.
        currentIssue = null;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public void setCurrentIssue(final Issue issue) {
        this.currentIssue = issue;
        // The posted runnable reads the currentIssue field when it runs, not the issue argument,
        // so a later assignment before it executes changes what the view receives.
        this.mainThread.post(new Runnable() {
            @Override public void run() {
                view.onIssueSet(currentIssue);
            }
        });

        switchSource(issue.getId());
    }

    /**
     * With no current issue nothing is merged, the view is then told a null issue loaded, and
     * handleIssueChange does nothing.
     */
    public void updateIssue(Issue issue) {
        if (currentIssue != null) {
            this.currentIssue.update(issue);
        }

        this.mainThread.post(() -> notifyViewReady());
        handleIssueChange(issue);
        switchSource(issue.getId());
    }

    @Override public void run() {
        activeSource.load(forceRefresh);
    }

    /**
     * Repeats the last request for the given view.
     */
    @Override
    public void configure(View view) {
        this.configure(view, this.publicationId, this.forceRefresh);
    }

    @Override
    public void useLocalSource() {
        this.activeSource = localSource;
    }
}
