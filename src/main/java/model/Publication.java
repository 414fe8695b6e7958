/*
 * Holds the given issue list without copying it, together with the publication id and the current
 * issue's id.
 */
package model;

import com.paperlit.reader.model.PPArchivedIssue;

import java.util.List;

/**
 * A publication's issue list, with the id of its current issue.
 */
public class Publication {
    private final String publicationId;
    private final String issueId;
    private final List<PPArchivedIssue> issues;

    public Publication(String publicationId, String issueId, List<PPArchivedIssue> issues) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.issues = issues;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public String getIssueId() {
        return issueId;
    }

    /**
     * Indexes the list directly, so an index outside it throws IndexOutOfBoundsException.
     */
    public PPArchivedIssue getIssue(int index) {
        return issues.get(index);
    }

    /**
     * Returns the same list it holds, so changes made through it show in this object.
     */
    public List<PPArchivedIssue> getIssues() {
        return issues;
    }
}
