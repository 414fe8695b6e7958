/*
 * Drives MainActivity under Robolectric as a user would. Each test starts ContentServer through
 * Launcher.serve and stops it afterwards. openFirstIssue builds the activity, checks the initial
 * list and status, taps the first issue and waits with Launcher.settle. The tests then check the
 * texts of the issue's views, paging, find, the tablet layout and the pinned resource ids.
 * Expected texts match the files under stubs/content.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tecnichenuove.comeristlacasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resid.DrawableIds;
import app.resid.LayoutIds;

/**
 * The screen as a user runs it, against the stub content server serving stubs/content.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // The server has to be up before the activity is built, because the activity's first list
        // load happens during setup.
        server = Launcher.serve();
    }

    @After
    public void stop() {
        // Stopping it after every test frees the fixed content_url port for the next test's serve.
        server.stop(0);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen and taps the first issue of its list. */
    private static MainActivity openFirstIssue() throws Exception {
        // setup drives the activity through create, start and resume, so its first load has been
        // started by the time this line returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        ListView issues = activity.findViewById(R.id.issues);
        // Two rows are expected because the served issues.json lists two issues, and the status
        // reports nothing downloaded before the tap.
        assertEquals(2, issues.getCount());
        assertEquals("No issue downloaded yet", text(activity, R.id.status));
        issues.performItemClick(null, 0, 0);
        Launcher.settle();
        return activity;
    }

    @Test
    public void tapDownloadsAndOpensTheIssueOnePageAtATimeOnAPhoneAndFinds() throws Exception {
        MainActivity activity = openFirstIssue();
        assertEquals("January: Winter gardens: 4 pages", text(activity, R.id.status));
        assertEquals("January: Winter gardens", text(activity, R.id.issue_title));
        assertEquals("Page 1\nCover: a frosted hedge at dawn.", text(activity, R.id.page_left));
        // An empty right page means a phone-sized screen shows one page at a time.
        assertEquals("", text(activity, R.id.page_right));
        assertEquals("Green in the cold\nby Ada Marsh\n\n"
                + "Evergreens, bark and berries carry a garden through the winter months.", text(activity, R.id.article));
        // After Next shows page 2, a find for "Pruning" is expected to land on page 4. Page 2's
        // text holds only the lower-case "pruning".
        activity.findViewById(R.id.next).performClick();
        Launcher.settle();
        assertEquals("Page 2\nContents: evergreens, pruning, winter birds.", text(activity, R.id.page_left));
        EditText find = activity.findViewById(R.id.find);
        find.setText("Pruning");
        find.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Launcher.settle();
        assertEquals("Page 4\nPruning fruit trees while they sleep.", text(activity, R.id.page_left));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletShowsTwoPagesSideBySide() throws Exception {
        MainActivity activity = openFirstIssue();
        assertEquals("Page 1\nCover: a frosted hedge at dawn.", text(activity, R.id.page_left));
        assertEquals("Page 2\nContents: evergreens, pruning, winter birds.", text(activity, R.id.page_right));
    }

    @Test
    public void pinnedIdsResolve() {
        // getLayout and getDrawable throw Resources.NotFoundException for an id with no resource,
        // so each assertion fails on a pinned id that names nothing.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(resources.getLayout(LayoutIds.layoutMain));
        assertNotNull(resources.getDrawable(DrawableIds.primaryIcon, null));
        assertNotNull(resources.getDrawable(DrawableIds.secondaryIcon, null));
    }
}
