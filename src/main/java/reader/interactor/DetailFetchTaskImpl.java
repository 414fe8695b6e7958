/*
 * Fetches an issue detail result from the repository on a worker thread and delivers it on the
 * main thread. fetch records the callback and the four request parameters in fields, then submits
 * this object to the task executor; run passes those fields to the repository and posts success or
 * an error through the main-thread executor, where the stored listener receives it. Because
 * parameters live in fields, a second fetch before run executes replaces the first request's
 * values.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.DetailResult;
import request.IssueRequest;

public class DetailFetchTaskImpl implements DetailFetchTask {

    private final TaskExecutor executor;
    private final MainThreadExecutor mainThread;
    private final Repository repository;

    private DetailCallback listener;
    private IssueRequest issue;
    private String publicationId;
    private String language;
    private String sourceUrl;

    public DetailFetchTaskImpl(TaskExecutor executor, MainThreadExecutor mainThread, Repository repository) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.repository = repository;
    }

    private void notifyError(ErrorResult errorResult) {
        this.listener.onError(errorResult);
    }

    private void notifySuccess(DetailResult detailResults) {
        this.listener.onSuccess(detailResults);
    }

    void postError(final ErrorResult errorResult) {
        this.mainThread.post(() -> notifyError(errorResult));
    }

    void postSuccess(final DetailResult detailResults) {
        this.mainThread.post(() -> notifySuccess(detailResults));
    }

    @Override
    public void fetch(IssueRequest issue, String publicationId, String language, String sourceUrl, final DetailCallback detailCallback) {
        this.listener = detailCallback;
        this.issue = issue;
        this.publicationId = publicationId;
        this.language = language;
        this.sourceUrl = sourceUrl;

        this.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            DetailResult detailResults = repository.getDetail(issue, publicationId, language, sourceUrl);
            this.postSuccess(detailResults);
        } catch (IOException | RepositoryException e) {
            this.postError(new ErrorResult() {
                @Override
                public String message() {
                    return e.getMessage();
                }
            });
        }
    }
}
