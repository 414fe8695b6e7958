/*
 * Contract for fetching one page by number with a text filter, reporting success or an error to a
 * Callback.
 */
package reader.interactor;

import error.ErrorResult;
import model.PageResult;

public interface PageFetchInteractor extends Runnable {

    void request(Callback callback, int pageNumber, String query);

    interface Callback {
        void onError(ErrorResult errorResult);

        void onSuccess(PageResult pageResult);
    }
}
