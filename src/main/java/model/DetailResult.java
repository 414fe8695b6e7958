/*
 * Immutable result of a detail fetch: the issue's title and the length of its pages array.
 */
package model;

public class DetailResult {
    private final String title;
    private final int pageCount;

    public DetailResult(String title, int pageCount) {
        this.title = title;
        this.pageCount = pageCount;
    }

    public String getTitle() {
        return title;
    }

    public int getPageCount() {
        return pageCount;
    }
}
