/*
 * Implements every interactor callback interface and turns each call into a short text line. Lines
 * join one FIFO list in the order they arrive. next waits for a line by sleeping and idling the
 * main looper, because the callbacks are delivered through that looper. Tests compare the returned
 * lines with exact strings.
 */
package reader.interactor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.paperlit.reader.model.PPArchivedIssue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import error.ErrorResult;
import model.Article;
import model.ArticleMeta;
import model.DetailResult;
import model.Issue;
import model.ListItem;
import model.PageResult;
import model.Publication;

/**
 * Takes every callback of the interactors as a line, in the order that the main thread gets them.
 */
class Recorder implements IssueListInteractor.Callback, IssueDetailInteractor.View, ListFetchTask.ListCallback,
        SyncTask.SyncCallback, DetailFetchTask.DetailCallback, PageFetchInteractor.Callback,
        ArticleFetchTask.ArticleCallback {
    /**
     * Lines are removed from the head as they are read, so each assertion sees the next callback
     * not yet checked.
     */
    private final List<String> events = new ArrayList<>();

    /** The next callback's line; runs the main looper until one comes, 5 seconds at most. */
    String next() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // "nothing" comes back instead of an exception, so a missing callback fails the caller's
        // assertEquals and shows that text.
        return events.isEmpty() ? "nothing" : events.remove(0);
    }

    private static String ids(List<? extends ListItem> items) {
        // Ids are joined with commas, so issues 2026-01 and 2026-02 give "2026-01,2026-02". An
        // empty list gives an empty string.
        return items.stream().map(ListItem::getId).collect(Collectors.joining(","));
    }

    @Override public void onError(ErrorResult errorResult) { events.add("error " + errorResult.message()); }

    @Override public void onIssuesLoaded(String listId, Publication publication, List<PPArchivedIssue> list) {
        events.add("loaded " + ids(list));
    }

    @Override public void onIssuesRefreshed(String listId, Publication publication, List<PPArchivedIssue> list) {
        events.add("refreshed " + ids(list));
    }

    @Override public void onEmpty() { events.add("empty"); }

    @Override public void onCleared() { events.add("cleared"); }

    @Override public void onIssueSet(Issue issue) { events.add("set " + issue.getTitle()); }

    @Override public void onIssueLoaded(Issue issue) { events.add("updated " + issue.getTitle()); }

    @Override public void onIssueChanged() { events.add("changed"); }

    /**
     * The onSuccess overloads are told apart by parameter type: list items, detail, page, and meta
     * with article.
     */
    @Override public void onSuccess(List<ListItem> items) { events.add("items " + ids(items)); }

    @Override public void onComplete() { events.add("complete"); }

    @Override public void onSuccess(DetailResult result) {
        events.add("detail " + result.getTitle() + " " + result.getPageCount());
    }

    @Override public void onSuccess(PageResult result) { events.add("page " + result.getNumber() + " " + result.getText()); }

    @Override public void onSuccess(ArticleMeta meta, Article article) {
        // A null meta prints "-", which is what the offline article load in InteractorTest
        // expects.
        events.add("article " + (meta == null ? "-" : meta.getTitle() + " by " + meta.getAuthor()) + ": " + article.getText());
    }
}
