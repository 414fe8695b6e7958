/*
 * Creates ListLoadUseCase instances from injected providers of the task executor, main-thread
 * executor and issue store; create is a static shorthand for the constructor.
 */
package reader.interactor;

import javax.inject.Provider;

import executor.MainThreadExecutor;
import executor.TaskExecutor;
import store.IssueStore;

public final class ListLoadUseCaseFactory implements Provider<ListLoadUseCase> {
    private final Provider<TaskExecutor> executorProvider;
    private final Provider<MainThreadExecutor> mainThreadProvider;
    private final Provider<IssueStore> storeProvider;

    public ListLoadUseCaseFactory(Provider<TaskExecutor> executorProvider,
                                  Provider<MainThreadExecutor> mainThreadProvider,
                                  Provider<IssueStore> storeProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ListLoadUseCase get() {
        return new ListLoadUseCase(executorProvider.get(), mainThreadProvider.get(), storeProvider.get());
    }

    public static ListLoadUseCaseFactory create(Provider<TaskExecutor> executorProvider,
                                                Provider<MainThreadExecutor> mainThreadProvider,
                                                Provider<IssueStore> storeProvider) {
        return new ListLoadUseCaseFactory(executorProvider, mainThreadProvider, storeProvider);
    }
}
