/*
 * Holds the page position that the issue screen moves and passes to the page task.
 */
package page;

import reader.interactor.PageFetchInteractor;

/**
 * Keeps the issue screen's page number, from 1, and requests pages from it through the page task.
 */
public class PageController {
    private final PageFetchInteractor task;
    private int page = 1;

    public PageController(PageFetchInteractor task) {
        this.task = task;
    }

    public int getPage() {
        return page;
    }

    public void moveTo(int page) {
        // Clamps to 1, so previous from page 1 or 2 on a two-page view stays at 1. There is no
        // upper bound here.
        this.page = Math.max(1, page);
    }

    /**
     * Requests the page that lies offset pages after the current one.
     */
    public void request(PageFetchInteractor.Callback callback, int offset, String query) {
        // An offset of 1 asks for the second side of a two-page view without moving the position.
        task.request(callback, page + offset, query);
    }
}
