/*
 * Contract for loading the current issue into a View. It extends Runnable, so an implementation
 * can be handed to TaskExecutor.execute.
 */
package reader.interactor;

import error.ErrorResult;
import model.Issue;

public interface IssueDetailInteractor extends Runnable {

    void configure(View view, String publicationId, boolean forceRefresh);

    void configure(View view);

    void destroy();

    void useLocalSource();

    /**
     * Events the interactor reports; MainActivity treats onIssueSet and onIssueLoaded alike.
     */
    interface View {
        void onIssueSet(Issue issue);

        void onIssueLoaded(Issue issue);

        void onIssueChanged();

        void onEmpty();

        void onError(ErrorResult errorResult);
    }
}
