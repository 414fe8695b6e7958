/*
 * A list item built from an issue's id and title and nothing more.
 */
package com.paperlit.reader.model;

import model.ListItem;

/**
 * An issue of a publication's list.
 */
public class PPArchivedIssue extends ListItem {
    public PPArchivedIssue(String id, String title) {
        super(id, title);
    }
}
