/*
 * Fetches one page of results for a query from the repository on a worker thread and delivers it
 * on the main thread. request records callback, page number and query, then submits this object to
 * the task executor; run passes them to the repository and posts success or an error through the
 * main-thread executor to the stored callback. The fields are read when run executes, so a second
 * request before then replaces the first's parameters and callback.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.PageResult;

public class PageFetchTask implements PageFetchInteractor {

    /**
     * Dependencies to execute task.
     */
    private final TaskExecutor executor;
    private final MainThreadExecutor mainThread;

    private final Repository repository;

    /**
     * Set on each request.
     */
    private Callback callback;
    private String query;
    private int pageNumber;

    public PageFetchTask(TaskExecutor executor, MainThreadExecutor mainThread, Repository repository) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.repository = repository;
    }

    /**
     * Called to forward async request to task executor.
     *
     * @param callback for request operations
     * @param pageNumber page to fetch
     * @param query query for this request
     */
    @Override
    public void request(Callback callback, int pageNumber, String query) {
        this.callback = callback;
        this.pageNumber = pageNumber;
        this.query = query;

        executor.execute(this);
    }

    void notifyError(final ErrorResult errorResults) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorResults);
            }
        });
    }

    void notifySuccess(final PageResult pageResults) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(pageResults);
            }
        });
    }

    @Override
    public void run() {
        try {
            PageResult pageResults = repository.getPage(pageNumber, query);
            notifySuccess(pageResults);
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
