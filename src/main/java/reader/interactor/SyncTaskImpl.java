/*
 * Runs a repository sync for one issue on a worker thread and reports completion or failure on the
 * main thread. configure validates and stores the request parameters and callback, then submits
 * this object to the task executor; run passes the stored values to the repository's sync and
 * posts the result through the main-thread executor to the stored callback. Parameters are read
 * from fields when run executes, so they belong to the latest configure call.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import util.StringUtils;

public class SyncTaskImpl implements SyncTask {

    /**
     * Dependencies to execute task.
     */
    private final TaskExecutor executor;
    private final MainThreadExecutor mainThread;

    private final Repository repository;

    /**
     * Set on each request.
     */
    private SyncCallback syncCallback;

    /**
     * Request parameters
     */
    private boolean forceRefresh;
    private String publicationId;
    private String issueId;
    private String language;
    private String sourceUrl;

    public SyncTaskImpl(TaskExecutor executor, MainThreadExecutor mainThread, Repository repository) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.repository = repository;
    }

    private void notifyError(final ErrorResult errorResults) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                syncCallback.onError(errorResults);
            }
        });
    }

    private void notifyComplete() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                syncCallback.onComplete();
            }
        });
    }

    @Override
    public void configure(String publicationId, String issueId, String language, String sourceUrl, SyncCallback callback, boolean forceRefresh) {
        // A null callback or any empty publication id, issue id, language or source URL throws
        // before fields change, so the previous request's values stay in place; forceRefresh has
        // no check.
        if (callback == null || StringUtils.isEmpty(publicationId) ||
                StringUtils.isEmpty(issueId) || StringUtils.isEmpty(language) || StringUtils.isEmpty(sourceUrl)) {
            throw new IllegalArgumentException("Interactor callback cannot be null. request parameters cannot be empty");
        }

        this.publicationId = publicationId;
        this.issueId = issueId;
        this.language = language;
        this.sourceUrl = sourceUrl;
        this.syncCallback = callback;
        this.forceRefresh = forceRefresh;

        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            repository.sync(publicationId, issueId, language, sourceUrl, forceRefresh);

            // Reached only when sync returns without throwing; exceptions other than the two
            // caught types propagate out of run.
            notifyComplete();
        } catch (IOException | RepositoryException e) {
            notifyError(new ErrorResult() {
                @Override
                public String message() {
                    return e.getMessage();
                }
            });
        }
    }
}
