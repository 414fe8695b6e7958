/*
 * Tells whether a network is connected, asking through the Context it was built with.
 */
package service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ArticleService {
    private final Context context;

    public ArticleService(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does a network that exists but is not yet
        // connected.
        return network != null && network.isConnected();
    }
}
