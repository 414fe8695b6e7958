/*
 * Abstract base for ContentView implementations; it stores an activity, an issue model, a page
 * controller and theme settings from its constructor as protected fields for subclasses to use.
 */
package app.issue;

import androidx.fragment.app.FragmentActivity;

import com.paperlit.reader.model.IssueModel;
import com.tecnichenuove.comeristlacasa.R;

import page.PageController;
import theme.ThemeSettings;
import view.ContentView;

public abstract class BaseIssueFragment implements ContentView {
    protected FragmentActivity activity;
    protected IssueModel issue;
    protected PageController controller;
    protected ThemeSettings settings;

    public BaseIssueFragment(FragmentActivity activity, IssueModel issue, PageController controller, ThemeSettings settings) {
        this.activity = activity;
        this.issue = issue;
        this.controller = controller;
        this.settings = settings;
    }

    /**
     * Reads the is_phone boolean resource through the activity, so activity must be non-null when
     * this is called.
     */
    protected boolean isPhone() {
        return activity.getResources().getBoolean(R.bool.is_phone);
    }
}
