/*
 * Contract for a runnable sync of one issue for a publication, language and source URL, reporting
 * an error or completion to a callback.
 */
package reader.interactor;

import error.ErrorResult;

public interface SyncTask extends Runnable {

    void configure(String publicationId, String issueId, String language, String sourceUrl, SyncCallback callback, boolean forceRefresh);

    /**
     * Call backs that this task will trigger.
     */
    interface SyncCallback {
        void onError(ErrorResult errorResults);

        void onComplete();
    }

}
