/*
 * Immutable page number, counted from 1 among all of an issue's pages, and that page's text.
 */
package model;

public class PageResult {
    private final int number;
    private final String text;

    public PageResult(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
