/*
 * Runs as a task on the background executor, so the whole refresh happens off the main thread.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import executor.TaskExecutor;

/**
 * Downloads the publication's list again, clears the shown list and runs the use case anew.
 */
public class IssueRefresher implements Runnable {
    private final IssueListUseCase useCase;
    private final Repository repository;
    private final TaskExecutor executor;

    public IssueRefresher(IssueListUseCase useCase, Repository repository, TaskExecutor executor) {
        this.useCase = useCase;
        this.repository = repository;
        this.executor = executor;
    }

    public void refresh() {
        // Queued on the single background thread, so it never overlaps other repository work
        // queued there.
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // The returned Publication is dropped; what remains is the stored copy that the
            // download rewrote. notifyIssuesCleared is reached only when the download and parse
            // succeed.
            repository.getIssueList(useCase.getPublicationId());
            useCase.notifyIssuesCleared();
        } catch (IOException | RepositoryException e) {
            // The list stays; the run below reports the failure through the use case's source.
        }
        useCase.run();
    }
}
