/*
 * A Provider that assembles SyncTaskImpl from three providers: the background executor, the
 * main-thread poster and the repository. It holds nothing but those providers, so every get
 * reflects what they return at that moment. Tasks built by separate gets share whatever instances
 * the providers hand out; in MainActivity that is the same executor, poster and repository every
 * time. No task is kept, so an earlier task is unaffected by a later get.
 */
package reader.interactor;

import javax.inject.Provider;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;

/**
 * Provides SyncTaskImpl instances, a new one on every get, built from each provider's current
 * value.
 */
public final class SyncTaskFactory implements Provider<SyncTaskImpl> {
    private final Provider<TaskExecutor> executorProvider;
    private final Provider<MainThreadExecutor> mainThreadProvider;
    private final Provider<Repository> repositoryProvider;

    public SyncTaskFactory(Provider<TaskExecutor> executorProvider,
                           Provider<MainThreadExecutor> mainThreadProvider,
                           Provider<Repository> repositoryProvider) {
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
    public static SyncTaskFactory create(Provider<TaskExecutor> executorProvider,
                                         Provider<MainThreadExecutor> mainThreadProvider,
                                         Provider<Repository> repositoryProvider) {
        return new SyncTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
    }
}
