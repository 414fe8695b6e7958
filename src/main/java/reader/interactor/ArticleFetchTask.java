/*
 * Contract for a runnable article load that reports either an error or the loaded metadata and
 * article to a callback.
 */
package reader.interactor;

import error.ErrorResult;
import model.Article;
import model.ArticleMeta;

public interface ArticleFetchTask extends Runnable {

    void load(ArticleCallback listener);

    interface ArticleCallback {

        void onError(ErrorResult errorResults);

        void onSuccess(ArticleMeta articleMeta, Article article);
    }
}
