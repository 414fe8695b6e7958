/*
 * Contract for a runnable article fetch given an extra URL, reporting either an error or the
 * resulting article content to a callback.
 */
package reader.interactor;

import content.ArticleContent;
import error.ErrorResult;

public interface ArticleTask extends Runnable {

    void fetch(String extraUrl, ArticleTask.ArticleTaskCallback articleTaskCallback);

    interface ArticleTaskCallback {

        void onError(ErrorResult errorResults);

        void onSuccess(ArticleContent articleContent);
    }
}
