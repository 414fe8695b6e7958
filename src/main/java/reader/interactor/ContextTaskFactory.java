/*
 * A Provider that builds a ContextTaskImpl from the executor and repository providers. It holds
 * nothing but those two providers.
 */
package reader.interactor;

import javax.inject.Provider;

import data.Repository;
import executor.TaskExecutor;

/**
 * Provides ContextTaskImpl instances, a new one on every get, built from the executor and
 * repository providers.
 */
public final class ContextTaskFactory implements Provider<ContextTaskImpl> {
    private final Provider<TaskExecutor> executorProvider;
    private final Provider<Repository> repositoryProvider;

    public ContextTaskFactory(Provider<TaskExecutor> executorProvider,
                              Provider<Repository> repositoryProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Both providers are asked on every get, so each new task gets whatever they return at that
     * moment. No instance is cached here.
     */
    @Override public ContextTaskImpl get() {
        return new ContextTaskImpl(executorProvider.get(), repositoryProvider.get());
    }

    /**
     * Static creation point; it gives the same result as the constructor.
     */
    public static ContextTaskFactory create(Provider<TaskExecutor> executorProvider,
                                            Provider<Repository> repositoryProvider) {
        return new ContextTaskFactory(executorProvider, repositoryProvider);
    }
}
