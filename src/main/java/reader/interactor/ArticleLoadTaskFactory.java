package reader.interactor;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import inject.InstanceProvider;
import service.ArticleService;

/**
 * Builds a new ArticleLoadTask on every get, with dependencies taken from each provider at that
 * moment. The arguments go in the constructor's order: service, repository, executor, main thread.
 */
public final class ArticleLoadTaskFactory implements InstanceProvider<ArticleLoadTask> {
    private final InstanceProvider<ArticleService> serviceProvider;
    private final InstanceProvider<Repository> repositoryProvider;
    private final InstanceProvider<TaskExecutor> executorProvider;
    private final InstanceProvider<MainThreadExecutor> mainThreadProvider;

    public ArticleLoadTaskFactory(InstanceProvider<ArticleService> serviceProvider,
                                  InstanceProvider<Repository> repositoryProvider,
                                  InstanceProvider<TaskExecutor> executorProvider,
                                  InstanceProvider<MainThreadExecutor> mainThreadProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
    }

    @Override public ArticleLoadTask get() {
        return new ArticleLoadTask(serviceProvider.get(), repositoryProvider.get(), executorProvider.get(),
                mainThreadProvider.get());
    }

    /**
     * Static creation point; same result as calling the constructor.
     */
    public static ArticleLoadTaskFactory create(InstanceProvider<ArticleService> serviceProvider,
                                                InstanceProvider<Repository> repositoryProvider,
                                                InstanceProvider<TaskExecutor> executorProvider,
                                                InstanceProvider<MainThreadExecutor> mainThreadProvider) {
        return new ArticleLoadTaskFactory(serviceProvider, repositoryProvider, executorProvider,
                mainThreadProvider);
    }
}
