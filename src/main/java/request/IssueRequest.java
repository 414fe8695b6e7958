/*
 * Immutable wrapper for the issue id that a detail fetch looks up.
 */
package request;

public class IssueRequest {
    private final String issueId;

    public IssueRequest(String issueId) {
        this.issueId = issueId;
    }

    public String getIssueId() {
        return issueId;
    }
}
