/*
 * Downloads the current issue's file on each load and passes it to the use case's updateIssue. On
 * failure it passes the message to notifyError instead.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;

/**
 * The current issue as the server has it now.
 */
public class RemoteIssueSource implements IssueSource {
    private final IssueDetailUseCase useCase;
    private final Repository repository;

    public RemoteIssueSource(IssueDetailUseCase useCase, Repository repository) {
        this.useCase = useCase;
        this.repository = repository;
    }

    @Override
    public void load(boolean forceRefresh) {
        try {
            // The path still comes from the stored preferences, so this fails with a
            // RepositoryException until an issue has been synced.
            useCase.updateIssue(repository.getRemoteIssue());
        } catch (IOException | RepositoryException e) {
            useCase.notifyError(e::getMessage);
        }
    }
}
