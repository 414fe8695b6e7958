/*
 * Contract for a runnable, lifecycle-aware issue page loader with reset, refresh and cached or
 * optional fetching of a page by number, reporting load, update, refresh, empty, clear and error
 * events to a callback.
 */
package reader.interactor;

import error.ErrorResult;
import model.IssueData;

public interface IssueTask extends Runnable, Lifecycle {

    void destroy();

    void reset();

    void refresh();

    void fetchPage(int pageNumber, IssueTaskCallback callback, boolean shouldFetch);

    void fetchPageCached(int pageNumber, IssueTaskCallback callback);

    interface IssueTaskCallback {
        void onError(ErrorResult errorResults);
        void onLoaded(IssueData issueData);
        void onEmpty();
        void onRefreshed();
        void onUpdated(IssueData data);
        void onPageCleared();
    }

}
