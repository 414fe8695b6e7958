/*
 * Creates PageFetchTask instances from injected providers of the task executor, main-thread
 * executor and repository, drawing a value from each provider on every get call; create is a
 * static shorthand for the constructor.
 */
package reader.interactor;

import javax.inject.Provider;

import executor.MainThreadExecutor;
import executor.TaskExecutor;
import data.Repository;

public final class PageFetchTaskFactory implements Provider<PageFetchTask> {
  private final Provider<TaskExecutor> executorProvider;

  private final Provider<MainThreadExecutor> mainThreadProvider;

  private final Provider<Repository> repositoryProvider;

  public PageFetchTaskFactory(
          Provider<TaskExecutor> executorProvider,
          Provider<MainThreadExecutor> mainThreadProvider,
          Provider<Repository> repositoryProvider) {

    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PageFetchTask get() {
    return new PageFetchTask(executorProvider.get(), mainThreadProvider.get(), repositoryProvider.get());
  }

  public static PageFetchTaskFactory create(
          Provider<TaskExecutor> executorProvider,
          Provider<MainThreadExecutor> mainThreadProvider,
          Provider<Repository> repositoryProvider) {

    return new PageFetchTaskFactory(executorProvider, mainThreadProvider, repositoryProvider);
  }
}
