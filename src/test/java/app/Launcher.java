/*
 * Runs MainActivity end to end under Robolectric against ContentServer, which serves files from a
 * folder. serve starts the server on the port taken from the app's own content_url, and settle
 * lets background jobs finish and post to the main looper. start builds the activity, settles,
 * prints the view tree, taps the first list row, settles and prints again. print walks the view
 * tree depth first. MainActivityTest reuses serve and settle.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tecnichenuove.comeristlacasa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Paths;

import server.ContentServer;

/**
 * README's start command: starts the content server stub on the port of content_url, serving
 * stubs/content or the folder given with -Dcontent=..., starts MainActivity under Robolectric, prints
 * the screen, taps the first issue and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    static HttpServer serve() throws IOException {
        // The port comes from the app's own content_url, so the app's requests reach this server.
        // A URL without an explicit port makes getPort return -1.
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.content_url));
        return ContentServer.start(url.getPort(), Paths.get(System.getProperty("content", "stubs/content")));
    }

    /** Lets the background jobs run and their results reach the main thread. */
    static void settle() throws InterruptedException {
        // Eighty rounds of 25 ms give the background threads about two seconds. Each round runs
        // whatever they have posted to the main looper.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        HttpServer server = serve();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            settle();
            View screen = controller.get().findViewById(android.R.id.content);
            System.out.println("\n=== The screen at start:");
            print(screen);
            ListView issues = controller.get().findViewById(R.id.issues);
            // With a null view and id 0, performItemClick still calls the list's item click
            // listener for position 0, as a tap on the first row would.
            issues.performItemClick(null, 0, 0);
            settle();
            System.out.println("\n=== The screen after tapping the first issue:");
            print(screen);
        } finally {
            // The server stops in finally, so its fixed port is freed even when a step throws, and
            // the next run can bind the same port again.
            server.stop(0);
        }
    }

    /**
     * ListView is tested before ViewGroup, and Button before TextView, because each is a subclass
     * of the later one. A list prints its items' toString values rather than its child views, and
     * empty TextViews print nothing.
     */
    private static void print(View view) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  - " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }
}
