/*
 * Declares the listener that receives an ArrayList of list items or an error.
 */
package store;

import java.util.ArrayList;

import error.ErrorResult;
import model.ListItem;

public interface ListLoadCallback {
    void onError(ErrorResult errorResult);

    void onLoaded(ArrayList<ListItem> items);
}
