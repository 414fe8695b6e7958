/*
 * Loads a publication's issue list from the Repository, preferring a stored copy, and reports the
 * outcome to a Callback. Every load first records the publication id and callback, and each
 * successful load records the Publication, in volatile fields. refresh reads the recorded id and
 * callback and reruns loadRemote on the TaskExecutor. loadList hands a copy of the last loaded
 * issues to a ListLoadCallback. Until a load has recorded a callback, refresh does nothing; until
 * a load has succeeded, loadList yields an empty list.
 */
package store;

import com.paperlit.reader.model.PPArchivedIssue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.Repository;
import data.RepositoryException;
import error.ErrorResult;
import executor.TaskExecutor;
import model.Publication;

/**
 * Loads a publication's issue list through the repository and keeps the last one. Loads run on the
 * calling thread; refresh schedules one on the executor.
 */
public class IssueStore {

    /**
     * Receives each load's outcome: a first load reports onIssuesLoaded, a server reload reports
     * onIssuesRefreshed, and a server list with no issues reports onCleared.
     */
    public interface Callback {
        void onError(ErrorResult errorResult);

        void onIssuesLoaded(String listId, Publication publication, List<PPArchivedIssue> list);

        void onIssuesRefreshed(String listId, Publication publication, List<PPArchivedIssue> list);

        void onCleared();
    }

    private final Repository repository;
    private final TaskExecutor executor;

    /**
     * Volatile because refresh runs loadRemote on an executor thread, which writes these fields
     * while other threads read them.
     */
    private volatile String publicationId;
    private volatile Callback callback;
    private volatile Publication publication;

    public IssueStore(Repository repository, TaskExecutor executor) {
        this.repository = repository;
        this.executor = executor;
    }

    /**
     * The stored list, or the server's when none is stored.
     */
    public void loadCached(String publicationId, Callback callback) {
        // The id and callback are recorded before the load, so a later refresh retries them even
        // when this load fails.
        remember(publicationId, callback);
        try {
            Publication cached = repository.getCachedIssueList(publicationId);
            // A null stored copy falls back to the server, so a first run still gets a list.
            publication = cached != null ? cached : repository.getIssueList(publicationId);
            callback.onIssuesLoaded(publicationId, publication, publication.getIssues());
        } catch (IOException | RepositoryException e) {
            // The exception's getMessage becomes the ErrorResult, so the callback sees the
            // repository's own text.
            callback.onError(e::getMessage);
        }
    }

    public void loadRemote(String publicationId, Callback callback) {
        remember(publicationId, callback);
        try {
            publication = repository.getIssueList(publicationId);
            // An empty server list still replaces the stored publication, so a later loadList also
            // yields an empty list.
            if (publication.getIssues().isEmpty()) {
                callback.onCleared();
            } else {
                callback.onIssuesRefreshed(publicationId, publication, publication.getIssues());
            }
        } catch (IOException | RepositoryException e) {
            callback.onError(e::getMessage);
        }
    }

    /**
     * Reloads the last publication from the server for the last callback; nothing before a first load.
     */
    public void refresh() {
        // The fields are copied to locals first, so a load started after this call cannot change
        // which publication the scheduled job reloads.
        String publicationId = this.publicationId;
        Callback callback = this.callback;
        if (callback != null) {
            executor.execute(() -> loadRemote(publicationId, callback));
        }
    }

    public void loadList(ListLoadCallback listener) {
        Publication publication = this.publication;
        // A fresh ArrayList is made in both cases, so the listener can change the list without
        // touching the stored publication.
        listener.onLoaded(publication == null ? new ArrayList<>() : new ArrayList<>(publication.getIssues()));
    }

    private void remember(String publicationId, Callback callback) {
        this.publicationId = publicationId;
        this.callback = callback;
    }
}
