package reader.interactor;

import data.Repository;
import executor.TaskExecutor;
import inject.InstanceProvider;

/**
 * Provides ContextTaskImpl instances, a new one on every get, built from the executor and
 * repository providers.
 */
public final class ListFetchTaskFactory implements InstanceProvider<ContextTaskImpl> {
    private final InstanceProvider<TaskExecutor> executorProvider;
    private final InstanceProvider<Repository> repositoryProvider;

    public ListFetchTaskFactory(InstanceProvider<TaskExecutor> executorProvider,
                                InstanceProvider<Repository> repositoryProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override public ContextTaskImpl get() {
        return new ContextTaskImpl(executorProvider.get(), repositoryProvider.get());
    }

    public static ListFetchTaskFactory create(InstanceProvider<TaskExecutor> executorProvider,
                                              InstanceProvider<Repository> repositoryProvider) {
        return new ListFetchTaskFactory(executorProvider, repositoryProvider);
    }
}
