/*
 * Reads the current issue from its stored file and reports the outcome to the use case on the
 * thread that calls load.
 */
package reader.interactor;

import java.io.IOException;

import data.Repository;
import data.RepositoryException;
import model.Issue;

/**
 * The current issue's downloaded copy; none is reported as empty.
 */
public class LocalIssueSource implements IssueSource {
    private final IssueDetailUseCase useCase;
    private final Repository repository;

    public LocalIssueSource(IssueDetailUseCase useCase, Repository repository) {
        this.useCase = useCase;
        this.repository = repository;
    }

    @Override
    public void load(boolean forceRefresh) {
        try {
            Issue issue = repository.getLocalIssue();
            // Null means no issue has been synced yet, which differs from an error. A synced issue
            // whose file is gone or bad reaches the catch instead.
            if (issue == null) {
                useCase.notifyEmpty();
            } else {
                useCase.setCurrentIssue(issue);
            }
        } catch (IOException | RepositoryException e) {
            // The method reference becomes the ErrorResult, so the exception's message is read
            // only when message is called.
            useCase.notifyError(e::getMessage);
        }
    }
}
