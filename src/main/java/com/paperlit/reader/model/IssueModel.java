/*
 * Base of the issue types; subclasses set the title field directly.
 */
package com.paperlit.reader.model;

/**
 * What the issue screen shows of an issue.
 */
public abstract class IssueModel {
    protected String title;

    public String getTitle() {
        return title;
    }
}
