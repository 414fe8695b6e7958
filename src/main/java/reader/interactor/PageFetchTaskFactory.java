package reader.interactor;

import executor.MainThreadExecutor;
import executor.TaskExecutor;
import data.Repository;
import inject.InstanceProvider;

/**
 * Builds a new PageFetchTask on every get, taking each dependency from its provider at that
 * moment.
 */
public final class PageFetchTaskFactory implements InstanceProvider<PageFetchTask> {
  private final InstanceProvider<TaskExecutor> executorProvider;

  private final InstanceProvider<MainThreadExecutor> mainThreadProvider;

  private final InstanceProvider<Repository> repositoryProvider;

  public PageFetchTaskFactory(
          InstanceProvider<TaskExecutor> executorProvider,
          InstanceProvider<MainThreadExecutor> mainThreadProvider,
          InstanceProvider<Repository> repositoryProvider) {

    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PageFetchTask get() {
    return new PageFetchTask(executorProvider.get(), mainThreadProvider.get(), repositoryProvider.get());
  }

  /**
   * Static creation point; same result as calling the constructor.
   */
  public static PageFetchTaskFactory create(
          InstanceProvider<TaskExecutor> executorProvider,
          InstanceProvider<MainThreadExecutor> mainThreadProvider,
          InstanceProvider<Repository> repositoryProvider) {

    return new PageFetchTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
  }
}
