/*
 * Static creator for IssueListUseCase, whose constructor is package-private; it passes the
 * repository, store and both executors through unchanged.
 */
package reader.interactor;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import store.IssueStore;

public final class IssueListUseCaseFactory {
  public static IssueListUseCase create(Repository repository,
                                        IssueStore store,
                                        TaskExecutor executor,
                                        MainThreadExecutor mainThread) {
    return new IssueListUseCase(repository, store, executor, mainThread);
  }
}
