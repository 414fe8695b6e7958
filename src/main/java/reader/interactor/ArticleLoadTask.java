/*
 * Loads article metadata and the article from the repository off the calling thread and hands the
 * outcome back on the main thread. load stores the callback and submits this object to the task
 * executor, which calls run; run posts either success or an error through the main-thread
 * executor, where the stored callback is invoked. Callback, metadata and article are instance
 * fields, so a second load before run finishes replaces the callback the first request reports to.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.Article;
import model.ArticleMeta;
import service.ArticleService;

public class ArticleLoadTask implements ArticleFetchTask {

    private final MainThreadExecutor mainThread;
    private final TaskExecutor executor;
    private final Repository repository;
    private final ArticleService service;

    private ArticleCallback callback;
    private ArticleMeta articleMeta;
    private Article article;

    public ArticleLoadTask(ArticleService service, Repository repository,
                           TaskExecutor executor,
                           MainThreadExecutor mainThread) {
        this.service = service;
        this.repository = repository;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    private void notifyError(ErrorResult errorResults) {
        this.callback.onError(errorResults);
    }

    private void notifyLoaded() {
        this.callback.onSuccess(this.articleMeta, this.article);
    }

    private void postError(final ErrorResult errorResults) {
        this.mainThread.post(() -> notifyError(errorResults));
    }

    private void postLoaded() {
        this.mainThread.post(this::notifyLoaded);
    }

    @Override
    public void load(ArticleCallback listener) {
        this.callback = listener;
        this.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // Metadata is read only when the service reports online; offline, articleMeta keeps
            // its previous value, which is null on a fresh instance.
            if (this.service.isOnline()) {
                this.articleMeta = this.repository.getArticleMeta();
            }
            this.article = this.repository.getArticle();

            this.postLoaded();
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
