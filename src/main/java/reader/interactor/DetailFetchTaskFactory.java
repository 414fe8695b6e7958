/*
 * Creates DetailFetchTaskImpl instances from injected providers of the task executor, main-thread
 * executor and repository; create is a static shorthand for the constructor. The produced task
 * keeps per-request fields, so a fresh one per request keeps requests from overwriting each
 * other's parameters.
 */
package reader.interactor;

import javax.inject.Provider;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;

public final class DetailFetchTaskFactory implements Provider<DetailFetchTaskImpl> {
    private final Provider<TaskExecutor> executorProvider;
    private final Provider<MainThreadExecutor> mainThreadProvider;
    private final Provider<Repository> repositoryProvider;

    public DetailFetchTaskFactory(Provider<TaskExecutor> executorProvider,
                                  Provider<MainThreadExecutor> mainThreadProvider,
                                  Provider<Repository> repositoryProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call builds a new task from the providers' current values, passed in the constructor's
     * order: executor, main thread, repository.
     */
    @Override public DetailFetchTaskImpl get() {
        return new DetailFetchTaskImpl(executorProvider.get(), mainThreadProvider.get(), repositoryProvider.get());
    }

    public static DetailFetchTaskFactory create(Provider<TaskExecutor> executorProvider,
                                                Provider<MainThreadExecutor> mainThreadProvider,
                                                Provider<Repository> repositoryProvider) {
        return new DetailFetchTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
    }
}
