/*
 * Builds ArticleLoadTask instances from four injected providers. Each get call asks every provider
 * for a value and passes them to the task constructor in the order service, repository, task
 * executor, main-thread executor; create is a static shorthand for the constructor.
 */
package reader.interactor;

import javax.inject.Provider;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import service.ArticleService;

public final class ArticleLoadTaskFactory implements Provider<ArticleLoadTask> {
    private final Provider<ArticleService> serviceProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<TaskExecutor> executorProvider;
    private final Provider<MainThreadExecutor> mainThreadProvider;

    public ArticleLoadTaskFactory(Provider<ArticleService> serviceProvider,
                                  Provider<Repository> repositoryProvider,
                                  Provider<TaskExecutor> executorProvider,
                                  Provider<MainThreadExecutor> mainThreadProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
    }

    /**
     * A new task is made per call, so separate requests get separate callback, metadata and
     * article fields; whether the dependencies themselves are shared depends on what each provider
     * returns.
     */
    @Override public ArticleLoadTask get() {
        return new ArticleLoadTask(serviceProvider.get(), repositoryProvider.get(), executorProvider.get(),
                mainThreadProvider.get());
    }

    public static ArticleLoadTaskFactory create(Provider<ArticleService> serviceProvider,
                                                Provider<Repository> repositoryProvider,
                                                Provider<TaskExecutor> executorProvider,
                                                Provider<MainThreadExecutor> mainThreadProvider) {
        return new ArticleLoadTaskFactory(serviceProvider, repositoryProvider, executorProvider,
                mainThreadProvider);
    }
}
