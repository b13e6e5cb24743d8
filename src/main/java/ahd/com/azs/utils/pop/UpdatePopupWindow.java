/*
 * Gives a new-version popup's four views to the caller as public fields. getLayoutId names the
 * pop_update layout, and initViews fills the fields from the inherited contentView, so the fields
 * are null until initViews has run.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * New-version popup. A forced update shows only updateButton; an optional one hides it and shows
 * optionalLayout with confirm and cancel. The caller sets the buttons' actions.
 */
public class UpdatePopupWindow extends BasePopupWindow {
    public TextView updateButton;
    public LinearLayout optionalLayout;
    public TextView confirmButton;
    public TextView cancelButton;

    public UpdatePopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        // findViewById returns null for an id the layout lacks, which leaves that field null.
        updateButton = contentView.findViewById(R.id.update_button);
        optionalLayout = contentView.findViewById(R.id.update_optional_layout);
        confirmButton = contentView.findViewById(R.id.update_confirm);
        cancelButton = contentView.findViewById(R.id.update_cancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_update;
    }
}
