/*
 * Contract for a runnable started with an Android context and a tag key.
 */
package reader.interactor;

import android.content.Context;

public interface ContextTask extends Runnable {

    void start(Context context, String tagKey);
}
