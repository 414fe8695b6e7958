/*
 * Loads a list of items from the issue store on a worker thread and relays the outcome to a
 * callback on the main thread. load records the callback and context and submits this object to
 * the task executor; run hands the store a fixed internal listener, whose error and loaded events
 * are posted through the main-thread executor. When the posted code runs, a null callback drops
 * the event.
 */
package reader.interactor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.ListItem;
import store.IssueStore;
import store.ListLoadCallback;

public class ListLoadUseCase implements ListFetchTask {

    private final TaskExecutor executor;
    private final IssueStore store;
    private final MainThreadExecutor mainThread;

    private Context context;
    private ListCallback callback;
    /**
     * Created once per instance and reused across loads; the callback field is read only when the
     * posted runnable runs, so the latest load's callback receives the results.
     */
    private ListLoadCallback listener = new ListLoadCallback() {
        @Override
        public void onError(ErrorResult errorResult) {
            onListError(errorResult);
        }

        @Override
        public void onLoaded(ArrayList<ListItem> items) {
            onListLoaded(items);
        }
    };

    public ListLoadUseCase(TaskExecutor executor, MainThreadExecutor mainThread, IssueStore store) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.store = store;
    }

    private void postError(ErrorResult errorResult) {
        if (callback != null) {
            callback.onError(errorResult);
        }
    }

    private void postResults(List items) {
        if (callback != null) {
            callback.onSuccess(items);
        }
    }

    private void onListError(ErrorResult errorResult) {
        mainThread.post(() -> postError(errorResult));
    }

    private void onListLoaded(List<ListItem> items) {
        mainThread.post(() -> postResults(items));
    }

    @Override
    public void load(ListCallback listener, Context context) {
        this.callback = listener;
        this.context = context;
        this.executor.execute(this);
    }

    @Override
    public void run() {
        this.store.loadList(this.listener);
    }
}
