/*
 * Turns content-server JSON into model objects. Every file lives at
 * publication/issue/language.json or publication/issues.json, both on the server under a base URL
 * and in the app's files folder. loadKey supplies the files folder and the preferences that hold
 * the current issue's three path parts. sync downloads an issue file when it is missing or forced,
 * then records that issue as current. Local reads use the stored file, and remote reads download
 * the same path again. Bad JSON becomes a RepositoryException in parse, and network or file
 * failures surface as IOException.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.paperlit.reader.model.PPArchivedIssue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.Article;
import model.ArticleMeta;
import model.DetailResult;
import model.Issue;
import model.PageResult;
import model.Publication;
import request.IssueRequest;
import util.StringUtils;

/**
 * Reads the content server's JSON files and keeps downloaded issues in the app's files. The current
 * issue, the one last synced, is remembered in the SharedPreferences named by the key.
 */
public class Repository {
    /**
     * Preference keys for the three parts of the current issue's path. ISSUE alone decides whether
     * an issue is current.
     */
    private static final String PUBLICATION = "publication";
    private static final String ISSUE = "issue";
    private static final String LANGUAGE = "language";

    private final String contentUrl;
    /**
     * Both stay null until loadKey sets them from the given Context.
     */
    private File files;
    private SharedPreferences current;

    public Repository(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void loadKey(Context context, String key) {
        this.files = context.getFilesDir();
        this.current = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public void sync(String publicationId, String issueId, String language, String sourceUrl, boolean forceRefresh)
            throws IOException, RepositoryException {
        // Example: publication p, issue 7 and language en give p/7/en.json. The file is fetched
        // from sourceUrl plus that path and stored under the same path in files.
        String path = issuePath(publicationId, issueId, language);
        File file = new File(files, path);
        if (forceRefresh || !file.exists()) {
            String text = download(sourceUrl + path);
            // Parsed only to check that a pages array exists. Bad content throws here, before
            // write, so it never replaces the stored copy.
            parse(text, json -> json.getJSONArray("pages"));
            write(file, text);
        }
        // Recorded even when the file already existed, so syncing an issue already on disk still
        // makes it current. commit writes synchronously.
        current.edit().putString(PUBLICATION, publicationId).putString(ISSUE, issueId)
                .putString(LANGUAGE, language).commit();
    }

    /**
     * The current issue's stored copy, or null when no issue has been synced.
     */
    public Issue getLocalIssue() throws IOException, RepositoryException {
        return current.contains(ISSUE) ? parse(read(new File(files, currentPath())), Repository::issue) : null;
    }

    public Issue getRemoteIssue() throws IOException, RepositoryException {
        // Uses the stored current path against contentUrl, not the sourceUrl a sync may have used.
        return parse(download(contentUrl + currentPath()), Repository::issue);
    }

    public DetailResult getDetail(IssueRequest request, String publicationId, String language, String sourceUrl)
            throws IOException, RepositoryException {
        // Downloads the whole issue file only to read its title and count its pages. Nothing is
        // stored.
        String text = download(sourceUrl + issuePath(publicationId, request.getIssueId(), language));
        return parse(text, json -> new DetailResult(json.getString("title"), json.getJSONArray("pages").length()));
    }

    /**
     * The n-th page, counted from 1, among the current issue's pages that contain the query.
     */
    public PageResult getPage(int n, String query) throws IOException, RepositoryException {
        // Always reads the stored copy of the current issue, so paging works without a network.
        JSONArray pages = parse(read(new File(files, currentPath())), json -> json.getJSONArray("pages"));
        int found = 0;
        for (int i = 0; i < pages.length(); i++) {
            String text = pages.optString(i);
            // found grows only for matching pages, and an empty query matches every page. Example:
            // for query cat, with pages 2 and 5 containing it, n of 2 returns number 5, counted
            // over all pages. An n of zero or less is never reached and ends in the exception
            // below.
            if ((StringUtils.isEmpty(query) || text.contains(query)) && ++found == n) {
                return new PageResult(i + 1, text);
            }
        }
        throw new RepositoryException(StringUtils.isEmpty(query) ? "No page " + n : "No page " + n + " with " + query);
    }

    public ArticleMeta getArticleMeta() throws IOException, RepositoryException {
        // The meta always comes from the server, while getArticle reads the stored copy.
        JSONObject article = parse(download(contentUrl + currentPath()), json -> json.getJSONObject("article"));
        return new ArticleMeta(article.optString("title"), article.optString("author"));
    }

    public Article getArticle() throws IOException, RepositoryException {
        return parse(read(new File(files, currentPath())), json -> new Article(json.getJSONObject("article").getString("text")));
    }

    /**
     * The publication's issue list from the server; the stored copy is replaced by it.
     */
    public Publication getIssueList(String publicationId) throws IOException, RepositoryException {
        // Written only after it parses, so a bad download leaves the stored copy untouched.
        String text = download(contentUrl + publicationId + "/issues.json");
        Publication publication = parse(text, Repository::publication);
        write(new File(files, publicationId + "/issues.json"), text);
        return publication;
    }

    /**
     * The stored copy of the publication's issue list, or null when there is none.
     */
    public Publication getCachedIssueList(String publicationId) throws IOException, RepositoryException {
        File file = new File(files, publicationId + "/issues.json");
        return file.exists() ? parse(read(file), Repository::publication) : null;
    }

    private String currentPath() throws RepositoryException {
        // sync writes all three keys together, so ISSUE serves as the marker for all of them.
        if (!current.contains(ISSUE)) {
            throw new RepositoryException("No issue downloaded");
        }
        return issuePath(current.getString(PUBLICATION, null), current.getString(ISSUE, null),
                current.getString(LANGUAGE, null));
    }

    private static String issuePath(String publicationId, String issueId, String language) {
        return publicationId + "/" + issueId + "/" + language + ".json";
    }

    private static Issue issue(JSONObject json) throws JSONException {
        return new Issue(json.getString("id"), json.getString("publicationId"), json.getString("title"));
    }

    private static Publication publication(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("issues");
        List<PPArchivedIssue> issues = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject issue = array.getJSONObject(i);
            issues.add(new PPArchivedIssue(issue.getString("id"), issue.getString("title")));
        }
        // issueId is optional in the JSON; the other fields throw when absent.
        return new Publication(json.getString("publicationId"), json.optString("issueId"), issues);
    }

    private interface JsonReader<T> {
        T read(JSONObject json) throws JSONException;
    }

    /**
     * The one place where a JSONException, from parsing or from the reader, becomes a
     * RepositoryException carrying its message.
     */
    private static <T> T parse(String text, JsonReader<T> reader) throws RepositoryException {
        try {
            return reader.read(new JSONObject(text));
        } catch (JSONException e) {
            throw new RepositoryException("Bad content: " + e.getMessage());
        }
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 is a failure, and the finally block disconnects the
            // connection in every case.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static void write(File file, String text) throws IOException {
        // Creates missing parent folders, such as the publication folder. The file is then
        // overwritten whole.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at end of stream. Decoding as UTF-8 happens only after
            // every byte is read, so multi-byte characters split across buffers stay whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
