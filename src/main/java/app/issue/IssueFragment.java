/*
 * Shows the current issue's pages through the PageController. Each load clears both page views and
 * requests the page at the controller's position. The first success fills the left view and, when
 * two pages show, requests the next page, whose success fills the right view. Submitting the find
 * text goes back to page 1 and reloads with that text as the filter.
 */
package app.issue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.paperlit.reader.model.IssueModel;
import com.tecnichenuove.comeristlacasa.R;

import error.ErrorResult;
import model.PageResult;
import page.PageController;
import reader.interactor.PageFetchInteractor;
import theme.ThemeSettings;

/**
 * The issue screen: one page on a phone, two side by side elsewhere. Previous and next move by that
 * many pages; the find field's text, once entered, limits the pages to those that contain it.
 */
public class IssueFragment extends BaseIssueFragment implements PageFetchInteractor.Callback {
    private final TextView status;
    private final TextView left;
    private final TextView right;
    private final TextView find;

    public IssueFragment(FragmentActivity activity, IssueModel issue, PageController controller, ThemeSettings settings) {
        super(activity, issue, controller, settings);
        status = activity.findViewById(R.id.status);
        left = activity.findViewById(R.id.page_left);
        right = activity.findViewById(R.id.page_right);
        find = activity.findViewById(R.id.find);
    }

    public void show() {
        ((TextView) activity.findViewById(R.id.issue_title)).setText(issue.getTitle());
        activity.findViewById(R.id.previous).setOnClickListener(v -> move(-1));
        activity.findViewById(R.id.next).setOnClickListener(v -> move(1));
        find.setOnEditorActionListener((v, actionId, event) -> {
            controller.moveTo(1);
            load();
            return true;
        });
        load();
    }

    private int pagesShown() {
        return isPhone() ? 1 : 2;
    }

    private void move(int direction) {
        // Example: on a two-page screen at page 3, next moves to 5 and previous moves to 1. moveTo
        // keeps the page at 1 or above.
        controller.moveTo(controller.getPage() + direction * pagesShown());
        load();
    }

    private void load() {
        // Clearing first lets onSuccess tell the first page from the second by whether the left
        // view is still empty.
        left.setText("");
        right.setText("");
        controller.request(this, 0, find.getText().toString());
    }

    @Override
    public void onSuccess(PageResult pageResult) {
        String text = activity.getString(R.string.page, pageResult.getNumber(), pageResult.getText());
        // The second request is sent only after the first succeeds, so the left page always
        // arrives first.
        if (left.length() == 0) {
            left.setText(text);
            if (pagesShown() == 2) {
                controller.request(this, 1, find.getText().toString());
            }
        } else {
            right.setText(text);
        }
    }

    @Override
    public void onError(ErrorResult errorResult) {
        status.setText(errorResult.message());
    }
}
