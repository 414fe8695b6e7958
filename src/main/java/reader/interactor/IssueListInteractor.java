/*
 * Contract for loading a publication's issue list and reporting it through a Callback. Being
 * Runnable, it can run on TaskExecutor.
 */
package reader.interactor;

import com.paperlit.reader.model.PPArchivedIssue;

import java.util.List;

import error.ErrorResult;
import model.Publication;

public interface IssueListInteractor extends Runnable {

    void load(String publicationId, Callback callback);

    /**
     * Passing null detaches the receiver, as MainActivity does in onDestroy before calling reset.
     */
    void setCallback(Callback callback);

    void notifyIssuesCleared();

    String getCurrentPublicationId();

    void reset();

    String getPublicationId();

    void refresh();

    void refreshIssues();

    interface Callback {
        void onError(ErrorResult errorResult);

        /**
         * Both list events carry the list id, the parsed publication and its issues, so a receiver
         * can rebuild its view from either.
         */
        void onIssuesLoaded(String listId, Publication publication, List<PPArchivedIssue> list);

        void onIssuesRefreshed(String listId, Publication publication, List<PPArchivedIssue> list);

        void onEmpty();

        void onCleared();
    }
}
