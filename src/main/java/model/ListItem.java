/*
 * An immutable pair of an id and a title.
 */
package model;

/**
 * An entry of a list: an id, and the title that the list shows.
 */
public class ListItem {
    private final String id;
    private final String title;

    public ListItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    /**
     * ArrayAdapter shows each item's toString, so returning the title is what puts it on screen.
     */
    @Override
    public String toString() {
        return title;
    }
}
