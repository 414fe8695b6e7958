package reader.interactor;

import executor.MainThreadExecutor;
import executor.TaskExecutor;
import inject.InstanceProvider;
import store.IssueStore;

/**
 * Builds a new ListLoadUseCase on every get. Its constructor takes the executor, then the main
 * thread, then the store.
 */
public final class ListLoadUseCaseFactory implements InstanceProvider<ListLoadUseCase> {
    private final InstanceProvider<TaskExecutor> executorProvider;
    private final InstanceProvider<MainThreadExecutor> mainThreadProvider;
    private final InstanceProvider<IssueStore> storeProvider;

    public ListLoadUseCaseFactory(InstanceProvider<TaskExecutor> executorProvider,
                                  InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                  InstanceProvider<IssueStore> storeProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ListLoadUseCase get() {
        return new ListLoadUseCase(executorProvider.get(), mainThreadProvider.get(), storeProvider.get());
    }

    /**
     * Static creation point; same result as calling the constructor.
     */
    public static ListLoadUseCaseFactory create(InstanceProvider<TaskExecutor> executorProvider,
                                                InstanceProvider<MainThreadExecutor> mainThreadProvider,
                                                InstanceProvider<IssueStore> storeProvider) {
        return new ListLoadUseCaseFactory(executorProvider, mainThreadProvider, storeProvider);
    }
}
