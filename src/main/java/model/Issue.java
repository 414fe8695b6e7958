/*
 * A concrete issue with an id and a publication id beside the inherited title.
 */
package model;

import com.paperlit.reader.model.IssueModel;

public class Issue extends IssueModel {
    private String id;
    private String publicationId;

    public Issue(String id, String publicationId, String title) {
        this.id = id;
        this.publicationId = publicationId;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getPublicationId() {
        return publicationId;
    }

    /**
     * Copies all three fields from another issue in place, so anything holding this object sees
     * the new values without a new reference.
     */
    public void update(Issue other) {
        this.id = other.id;
        this.publicationId = other.publicationId;
        this.title = other.title;
    }
}
