/*
 * Shows the privacy page from the activity_privacy layout with a translucent white status bar, and
 * closes itself when the back view is tapped.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_view_stub)
    RelativeLayout titleViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Binding has to follow setContentView because the views are looked up in the window that
        // this layout fills.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }
}
