/*
 * Stores the context and key given to start, then submits itself to the task executor so run hands
 * both to the repository's loadKey off the calling thread. No result or error is reported back to
 * the caller.
 */
package reader.interactor;

import android.content.Context;

import data.Repository;
import executor.TaskExecutor;

public class ContextTaskImpl implements ContextTask {

    private final TaskExecutor executor;
    private final Repository repository;

    private Context context;
    private String key;

    public ContextTaskImpl(TaskExecutor executor, Repository repository) {
        this.executor = executor;
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.loadKey(context, key);
    }

    @Override
    public void start(Context context, String tagKey) {
        this.context = context;
        this.key = tagKey;
        this.executor.execute(this);
    }
}
