/*
 * Checks each interactor job against a real Repository and IssueStore. The data comes from a copy
 * of stubs/content in a temporary folder, served by ContentServer on a free port. Because the
 * files are a copy, edit can change server data in the middle of a test without touching the
 * source folder. Jobs run on a TaskExecutor and report through a MainThreadExecutor to a Recorder.
 * recorder.next runs the main looper and returns each callback as one line, in order. The helpers
 * sync, page and issueList build the factories' jobs with the same executors and repository.
 */
package reader.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import data.Repository;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import request.IssueRequest;
import server.ContentServer;
import service.ArticleService;
import store.IssueStore;

/**
 * Each job of the interactors with the real repository and store, against the stub content server
 * serving a copy of stubs/content.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorTest {
    /**
     * Both the publication id passed to the jobs and the folder that holds its files under the
     * served root.
     */
    private static final String PUB = "sample-magazine";

    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so one test's edits
     * never reach another.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final TaskExecutor executor = new TaskExecutor();
    private final MainThreadExecutor mainThread = new MainThreadExecutor();
    private final Recorder recorder = new Recorder();
    private HttpServer server;
    private String url;
    private Repository repository;
    private IssueStore store;

    @Before
    public void start() throws IOException {
        // Files.walk visits a directory before its contents, and Files.copy on a directory makes
        // an empty one, so each folder exists before its files are copied. skip(1) leaves out the
        // root, which the temporary folder already is.
        Path content = Paths.get("stubs/content");
        try (var paths = Files.walk(content).skip(1)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, folder.getRoot().toPath().resolve(content.relativize(path).toString()));
            }
        }
        // Port 0 lets the system choose a free port, and url is built from the port actually
        // bound, so these tests do not depend on content_url.
        server = ContentServer.start(0, folder.getRoot().toPath());
        url = "http://localhost:" + server.getAddress().getPort() + "/";
        repository = startedRepository();
        store = new IssueStore(repository, executor);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A repository that took its storage from the context through the key load task. */
    private Repository startedRepository() {
        Repository started = new Repository(url);
        ContextTaskFactory.create(() -> executor, () -> started).get().start(context, "test");
        return started;
    }

    /**
     * Every occurrence of from is replaced. If from is absent, the file is rewritten unchanged and
     * no error is raised.
     */
    private void edit(String path, String from, String to) throws IOException {
        Path file = folder.getRoot().toPath().resolve(path);
        Files.writeString(file, Files.readString(file).replace(from, to));
    }

    /**
     * The first recorded line must be complete, so an error from the download fails here rather
     * than in a later assertion.
     */
    private void sync(String issueId, boolean force) throws InterruptedException {
        SyncTaskFactory.create(() -> executor, () -> mainThread, () -> repository).get()
                .configure(PUB, issueId, "en", url, recorder, force);
        assertEquals("complete", recorder.next());
    }

    /**
     * Unlike sync, this does not wait; the caller reads the result with recorder.next.
     */
    private void page(int number, String query) {
        PageFetchTaskFactory.create(() -> executor, () -> mainThread, () -> repository).get().request(recorder, number, query);
    }

    private IssueListUseCase issueList() {
        return IssueListUseCaseFactory.create(repository, store, executor, mainThread);
    }

    @Test
    public void issueListComesFromTheCachedCopyThenFromTheServer() throws Exception {
        // The first load has no stored copy, so both issues come from the server. After January is
        // removed on the server, the second load still lists both, which shows the stored copy is
        // used. refresh then goes to the server and sees only February.
        IssueListUseCase useCase = issueList();
        useCase.load(PUB, recorder);
        assertEquals("loaded 2026-01,2026-02", recorder.next());
        // The trailing comma is removed together with January's entry, so the JSON array stays
        // valid with one element.
        edit(PUB + "/issues.json", "{\"id\": \"2026-01\", \"title\": \"January: Winter gardens\"},", "");
        useCase.reset();
        useCase.load(PUB, recorder);
        assertEquals("loaded 2026-01,2026-02", recorder.next());
        useCase.refresh();
        assertEquals("refreshed 2026-02", recorder.next());
        // refreshIssues is expected to report empty before the refreshed list, as two separate
        // callbacks.
        useCase.refreshIssues();
        assertEquals("empty", recorder.next());
        assertEquals("refreshed 2026-02", recorder.next());
        // February is the last entry, so no comma follows it. Removing it leaves an empty array,
        // and refresh then reports cleared instead of an empty refreshed list.
        edit(PUB + "/issues.json", "{\"id\": \"2026-02\", \"title\": \"February: Small kitchens\"}", "");
        useCase.refresh();
        assertEquals("cleared", recorder.next());
    }

    @Test
    public void listItemsAreTheLastLoadedList() throws Exception {
        issueList().load(PUB, recorder);
        assertEquals("loaded 2026-01,2026-02", recorder.next());
        // The items come from the store's last loaded publication, so they repeat the ids of the
        // load just above.
        ListLoadUseCaseFactory.create(() -> executor, () -> mainThread, () -> store).get().load(recorder, context);
        assertEquals("items 2026-01,2026-02", recorder.next());
    }

    @Test
    public void currentIssueIsTheDownloadedCopyThenTheServers() throws Exception {
        IssueDetailUseCase useCase = new IssueDetailUseCase(repository, executor, mainThread);
        // Before any sync nothing is downloaded, so configuring for the publication reports empty.
        useCase.configure(recorder, PUB, false);
        assertEquals("empty", recorder.next());
        sync("2026-01", false);
        // useLocalSource makes the next configure read the downloaded copy. The configure after it
        // returns to the server, where the edited title gives updated January: Frost.
        useCase.useLocalSource();
        useCase.configure(recorder);
        assertEquals("set January: Winter gardens", recorder.next());
        edit(PUB + "/2026-01/en.json", "Winter gardens", "Frost");
        useCase.configure(recorder);
        assertEquals("updated January: Frost", recorder.next());
        useCase.useLocalSource();
        useCase.configure(recorder);
        assertEquals("set January: Winter gardens", recorder.next());
        IssueDetailUseCase unset = new IssueDetailUseCase(repository, executor, mainThread);
        // A use case that was never configured takes its id from the issue it is given.
        unset.updateIssue(repository.getRemoteIssue());
        assertEquals("2026-01", unset.getIssueId());
    }

    @Test
    public void syncDownloadsAgainOnlyWhenForced() throws Exception {
        sync("2026-02", false);
        edit(PUB + "/2026-02/en.json", "Lighting a small kitchen.", "Lamps.");
        // The second sync is not forced, so the edited file is not fetched again and page 3 keeps
        // its old text until the forced sync.
        sync("2026-02", false);
        page(3, "");
        assertEquals("page 3 Lighting a small kitchen.", recorder.next());
        sync("2026-02", true);
        page(3, "");
        assertEquals("page 3 Lamps.", recorder.next());
    }

    @Test
    public void detailFetchGivesTitleAndPageCount() throws Exception {
        DetailFetchTaskFactory.create(() -> executor, () -> mainThread, () -> repository).get()
                .fetch(new IssueRequest("2026-02"), PUB, "en", url, recorder);
        // 3 is the page count of February's file in stubs/content.
        assertEquals("detail February: Small kitchens 3", recorder.next());
    }

    @Test
    public void pageFetchCountsOnlyPagesWithTheQuery() throws Exception {
        sync("2026-01", false);
        page(2, "");
        assertEquals("page 2 Contents: evergreens, pruning, winter birds.", recorder.next());
        // The number counts only matching pages. Page 1 (a frosted hedge) is the first page with
        // frost and page 3 is the second, so page(2, "frost") returns page 3.
        page(2, "frost");
        assertEquals("page 3 Evergreens that keep their colour through frost.", recorder.next());
    }

    @Test
    public void articleMetaComesFromTheServerOnlyWhileOnline() throws Exception {
        sync("2026-01", false);
        edit(PUB + "/2026-01/en.json", "Green in the cold", "Cold greens");
        ArticleLoadTaskFactory articles = ArticleLoadTaskFactory.create(() -> new ArticleService(context),
                () -> repository, () -> executor, () -> mainThread);
        articles.get().load(recorder);
        String text = "Evergreens, bark and berries carry a garden through the winter months.";
        // The title comes from the server's edited file, Cold greens, while the text is still the
        // downloaded copy's.
        assertEquals("article Cold greens by Ada Marsh: " + text, recorder.next());
        // A null active network makes the device look offline, so the second load gets no meta,
        // which Recorder prints as "-".
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        articles.get().load(recorder);
        assertEquals("article -: " + text, recorder.next());
    }

    @Test
    public void keyLoadFindsTheCurrentIssueAfterARestart() throws Exception {
        sync("2026-02", false);
        // A new repository started from the same context finds February as the current issue, so
        // the synced issue survives the restart.
        new IssueDetailUseCase(startedRepository(), executor, mainThread).configure(recorder, PUB, false);
        assertEquals("set February: Small kitchens", recorder.next());
    }

    @Test
    public void errorsReachTheCallbackWithTheirMessage() throws Exception {
        page(1, "");
        assertEquals("error No issue downloaded", recorder.next());
        sync("2026-01", false);
        page(5, "");
        assertEquals("error No page 5", recorder.next());
        DetailFetchTask detail = DetailFetchTaskFactory.create(() -> executor, () -> mainThread, () -> repository).get();
        detail.fetch(new IssueRequest("1999-01"), PUB, "en", url, recorder);
        // A missing issue file makes ContentServer answer 404, and the message names the full
        // requested URL.
        assertEquals("error " + url + PUB + "/1999-01/en.json: HTTP 404", recorder.next());
        // A truncated JSON body makes the detail fetch fail with a Bad content message.
        Files.writeString(folder.getRoot().toPath().resolve(PUB + "/2026-02/en.json"), "{\"title\": ");
        detail.fetch(new IssueRequest("2026-02"), PUB, "en", url, recorder);
        assertTrue(recorder.next().startsWith("error Bad content"));
        // With the server stopped, loading the list has to fail, but the message text is not
        // checked.
        server.stop(0);
        issueList().load(PUB, recorder);
        assertTrue(recorder.next().startsWith("error "));
    }

    @Test
    public void emptyArgumentsAreRefused() {
        // These checks throw on the calling thread, before any job is scheduled.
        assertThrows(IllegalArgumentException.class, () -> issueList().load("", recorder));
        assertThrows(IllegalArgumentException.class, () -> issueList().load(PUB, null));
        SyncTaskImpl sync = SyncTaskFactory.create(() -> executor, () -> mainThread, () -> repository).get();
        assertThrows(IllegalArgumentException.class, () -> sync.configure(PUB, "2026-01", "", url, recorder, false));
    }
}
