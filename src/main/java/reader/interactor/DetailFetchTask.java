/*
 * Contract for a runnable detail fetch for one issue request, publication, language and source
 * URL, reporting an error or a detail result to a callback.
 */
package reader.interactor;

import error.ErrorResult;
import model.DetailResult;
import request.IssueRequest;

public interface DetailFetchTask extends Runnable {

    void fetch(IssueRequest issueRequest, String publicationId, String language, String sourceUrl, DetailCallback detailCallback);

    interface DetailCallback {
        void onError(ErrorResult errorResult);

        void onSuccess(DetailResult detailResult);
    }
}
