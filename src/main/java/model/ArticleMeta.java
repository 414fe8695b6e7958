/*
 * Immutable pair of an article's title and author, both set once in the constructor and only read
 * afterwards.
 */
package model;

public class ArticleMeta {
    private final String title;
    private final String author;

    public ArticleMeta(String title, String author) {
        this.title = title;
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
