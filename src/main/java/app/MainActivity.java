/*
 * Wires a small issue reader together. onCreate builds one background executor, one main-thread
 * poster, a repository for the configured content URL and a store, then hands them through
 * provider lambdas to factories for the list, detail, sync, article and page tasks. The list
 * interactor's callback starts a list-load task, and the items it returns fill the adapter.
 * Tapping a row requests that issue's detail and a sync. The issue that the detail interactor
 * later reports opens the issue screen and starts the article load. Errors from every path end in
 * the status text.
 */
package app;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.paperlit.reader.model.PPArchivedIssue;
import com.tecnichenuove.comeristlacasa.R;

import java.util.List;

import app.issue.IssueFragment;
import app.resid.LayoutIds;
import data.Repository;
import error.ErrorResult;
import executor.MainThreadExecutor;
import executor.TaskExecutor;
import model.Article;
import model.ArticleMeta;
import model.DetailResult;
import model.Issue;
import model.ListItem;
import model.Publication;
import page.PageController;
import reader.interactor.ArticleFetchTask;
import reader.interactor.ArticleLoadTaskFactory;
import reader.interactor.ContextTaskFactory;
import reader.interactor.DetailFetchTask;
import reader.interactor.DetailFetchTaskFactory;
import reader.interactor.IssueDetailInteractor;
import reader.interactor.IssueDetailUseCase;
import reader.interactor.IssueListInteractor;
import reader.interactor.IssueListUseCaseFactory;
import reader.interactor.ListFetchTask;
import reader.interactor.ListLoadUseCaseFactory;
import reader.interactor.PageFetchTaskFactory;
import reader.interactor.SyncTask;
import reader.interactor.SyncTaskFactory;
import request.IssueRequest;
import service.ArticleService;
import store.IssueStore;
import theme.ThemeSettings;

/**
 * The start: creates the data layer and the interactors, and shows what they compute. Tapping an
 * issue fetches its detail and downloads it; the downloaded issue opens on the issue screen.
 */
public class MainActivity extends FragmentActivity implements IssueDetailInteractor.View, ListFetchTask.ListCallback,
        DetailFetchTask.DetailCallback, SyncTask.SyncCallback, ArticleFetchTask.ArticleCallback {

    /**
     * Shared by every task. It has one thread, so work queued by the list, detail, sync, article
     * and page tasks runs one job at a time, in submission order.
     */
    private TaskExecutor executor;
    private MainThreadExecutor mainThread;
    /**
     * Built once in onCreate. The store receives it directly and every factory receives it through
     * a lambda, so all tasks share this one instance and its current-issue preferences.
     */
    private Repository repository;
    private IssueStore store;
    private ArticleService service;

    private IssueListInteractor issueList;
    private IssueDetailInteractor issueDetail;
    /**
     * Factories, not tasks: each use below calls get at that moment, and the sync and context
     * factories build a new task on every get.
     */
    private ListLoadUseCaseFactory listLoad;
    private DetailFetchTaskFactory detailFetch;
    private SyncTaskFactory issueSync;
    private ArticleLoadTaskFactory articleLoad;
    private PageFetchTaskFactory pageFetch;

    /**
     * Read from string resources in onCreate and passed to every detail fetch and sync that open
     * starts.
     */
    private String contentUrl;
    private String publicationId;
    private String language;
    private TextView status;
    private ArrayAdapter<ListItem> issues;

    /**
     * Both the loaded and the refreshed list are ignored as passed. A new list-load task rebuilds
     * the shown items, and its result lands in onSuccess(List).
     */
    private final IssueListInteractor.Callback listCallback = new IssueListInteractor.Callback() {
        @Override
        public void onError(ErrorResult errorResult) {
            MainActivity.this.onError(errorResult);
        }

        @Override
        public void onIssuesLoaded(String listId, Publication publication, List<PPArchivedIssue> list) {
            listLoad.get().load(MainActivity.this, MainActivity.this);
        }

        @Override
        public void onIssuesRefreshed(String listId, Publication publication, List<PPArchivedIssue> list) {
            listLoad.get().load(MainActivity.this, MainActivity.this);
        }

        @Override
        public void onEmpty() {
            // Empty and cleared both just empty the adapter; the status text is left as it is.
            issues.clear();
        }

        @Override
        public void onCleared() {
            issues.clear();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutMain);
        contentUrl = getString(R.string.content_url);
        publicationId = getString(R.string.publication_id);
        language = getString(R.string.language);
        status = findViewById(R.id.status);
        issues = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.issues);
        list.setAdapter(issues);
        // The clicked position indexes the adapter, so the item opened is the one shown in that
        // row.
        list.setOnItemClickListener((parent, view, position, id) -> open(issues.getItem(position)));
        // The refresh button uses refreshIssues while onResume uses refresh. issueList is assigned
        // further down, but a click can only arrive after onCreate returns.
        findViewById(R.id.refresh).setOnClickListener(view -> issueList.refreshIssues());

        // The executors and repository come first, because the store receives them directly.
        executor = new TaskExecutor();
        mainThread = new MainThreadExecutor();
        repository = new Repository(contentUrl);
        store = new IssueStore(repository, executor);
        service = new ArticleService(this);
        // The lambdas read the fields only when a task is built, so each task gets whatever
        // instance the field holds at get time.
        listLoad = ListLoadUseCaseFactory.create(() -> executor, () -> mainThread, () -> store);
        detailFetch = DetailFetchTaskFactory.create(() -> executor, () -> mainThread, () -> repository);
        issueSync = SyncTaskFactory.create(() -> executor, () -> mainThread, () -> repository);
        articleLoad = ArticleLoadTaskFactory.create(() -> service, () -> repository, () -> executor, () -> mainThread);
        pageFetch = PageFetchTaskFactory.create(() -> executor, () -> mainThread, () -> repository);

        // A context task is built and started at once with this activity and the tag key.
        // Repository has no Context of its own and gets its files folder and preferences only
        // through loadKey.
        ContextTaskFactory.create(() -> executor, () -> repository).get().start(this, getString(R.string.tag_key));
        issueList = IssueListUseCaseFactory.create(repository, store, executor, mainThread);
        // Starts the list load for the configured publication; its results arrive on listCallback.
        issueList.load(publicationId, listCallback);
        issueDetail = new IssueDetailUseCase(repository, executor, mainThread);
        // The first configure passes false as forceRefresh, with this activity as the view that
        // receives issue events.
        issueDetail.configure(this, publicationId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one right after onCreate.
        issueList.refresh();
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy: the detail interactor is destroyed and the list callback
        // detached before the list interactor is reset.
        issueDetail.destroy();
        issueList.setCallback(null);
        issueList.reset();
        super.onDestroy();
    }

    private void open(ListItem item) {
        // Two separate tasks for the same item, with the detail queued first on the single
        // background thread. The detail fetch reports the title and page count to the status, and
        // the sync is given this activity as its callback.
        detailFetch.get().fetch(new IssueRequest(item.getId()), publicationId, language, contentUrl, this);
        issueSync.get().configure(publicationId, item.getId(), language, contentUrl, this, false);
    }

    private void show(Issue issue) {
        // Builds a new fragment each time, with a new PageController that starts at page 1 over a
        // fresh page task. The article load follows so that its text fills the article view.
        new IssueFragment(this, issue, new PageController(pageFetch.get()), new ThemeSettings()).show();
        articleLoad.get().load(this);
    }

    @Override
    public void onSuccess(List<ListItem> items) {
        // Replaces the whole list instead of merging, so repeated loads never pile up duplicates.
        issues.clear();
        issues.addAll(items);
    }

    @Override
    public void onSuccess(DetailResult detailResult) {
        // The detail format string receives the title first and the page count second.
        status.setText(getString(R.string.detail, detailResult.getTitle(), detailResult.getPageCount()));
    }

    @Override
    public void onComplete() {
        // The detail interactor is switched to its local source before it is configured again with
        // this view.
        issueDetail.useLocalSource();
        issueDetail.configure(this);
    }

    @Override
    public void onIssueSet(Issue issue) {
        // A set issue and a loaded issue are handled alike. Each event builds another fragment and
        // starts another article load.
        show(issue);
    }

    @Override
    public void onIssueLoaded(Issue issue) {
        show(issue);
    }

    @Override
    public void onIssueChanged() {
        // The changed issue itself arrives through onIssueLoaded.
    }

    @Override
    public void onEmpty() {
        // No current issue: only the status says so, and the list is left alone.
        status.setText(R.string.no_issue);
    }

    @Override
    public void onSuccess(ArticleMeta articleMeta, Article article) {
        TextView view = findViewById(R.id.article);
        // Offline the meta is not fetched, and stays null until a load while online.
        view.setText(articleMeta == null ? article.getText()
                : getString(R.string.article, articleMeta.getTitle(), articleMeta.getAuthor(), article.getText()));
    }

    @Override
    public void onError(ErrorResult errorResult) {
        // Shared by the list callback and every task callback, so the last error to arrive is the
        // one shown.
        status.setText(errorResult.message());
    }
}
