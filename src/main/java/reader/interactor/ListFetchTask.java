/*
 * Contract for a runnable list load given a callback and an Android context, reporting an error or
 * the loaded list items.
 */
package reader.interactor;

import android.content.Context;

import java.util.List;

import error.ErrorResult;
import model.ListItem;

public interface ListFetchTask extends Runnable {

    void load(ListCallback listener, Context context);

    interface ListCallback {

        void onError(ErrorResult errorResults);

        void onSuccess(List<ListItem> items);
    }
}
