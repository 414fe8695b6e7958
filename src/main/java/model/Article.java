/*
 * Immutable holder of an article's text, set once in the constructor.
 */
package model;

public class Article {
    private final String text;

    public Article(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
