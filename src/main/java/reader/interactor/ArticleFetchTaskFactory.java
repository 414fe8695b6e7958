package reader.interactor;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import inject.InstanceProvider;

/**
 * Provides SyncTaskImpl instances, a new one on every get, built from each provider's current
 * value.
 */
public final class ArticleFetchTaskFactory implements InstanceProvider<SyncTaskImpl> {
    private final InstanceProvider<TaskExecutor> executorProvider;
    private final InstanceProvider<MainThreadExecutor> mainThreadProvider;
    private final InstanceProvider<Repository> repositoryProvider;

    public ArticleFetchTaskFactory(InstanceProvider<TaskExecutor> executorProvider,
                                   InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                   InstanceProvider<Repository> repositoryProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SyncTaskImpl get() {
        return new SyncTaskImpl(executorProvider.get(), mainThreadProvider.get(), repositoryProvider.get());
    }

    /**
     * Static creation point; same result as calling the constructor.
     */
    public static ArticleFetchTaskFactory create(InstanceProvider<TaskExecutor> executorProvider,
                                                 InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                                 InstanceProvider<Repository> repositoryProvider) {
        return new ArticleFetchTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
    }
}
