package reader.interactor;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import inject.InstanceProvider;

/**
 * Builds a new DetailFetchTaskImpl on every get, with each dependency taken from its provider at
 * that moment.
 */
public final class DetailFetchTaskFactory implements InstanceProvider<DetailFetchTaskImpl> {
    private final InstanceProvider<TaskExecutor> executorProvider;
    private final InstanceProvider<MainThreadExecutor> mainThreadProvider;
    private final InstanceProvider<Repository> repositoryProvider;

    public DetailFetchTaskFactory(InstanceProvider<TaskExecutor> executorProvider,
                                  InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                  InstanceProvider<Repository> repositoryProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override public DetailFetchTaskImpl get() {
        return new DetailFetchTaskImpl(executorProvider.get(), mainThreadProvider.get(), repositoryProvider.get());
    }

    /**
     * Static creation point; same result as calling the constructor.
     */
    public static DetailFetchTaskFactory create(InstanceProvider<TaskExecutor> executorProvider,
                                                InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                                InstanceProvider<Repository> repositoryProvider) {
        return new DetailFetchTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
    }
}
