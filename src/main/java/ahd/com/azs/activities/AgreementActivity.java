/*
 * Displays the agreement layout, binds its back image and title container through ButterKnife, and
 * finishes the activity on a back tap.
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

/**
 * Shows the user agreement text with a back button, like PrivacyActivity.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_view_stub)
    RelativeLayout titleViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Must come after setContentView so that the bound ids exist;
        // AgreementActivity_ViewBinding throws if a required view is missing.
        ButterKnife.bind(this);
    }

    /**
     * Answers true when BaseActivity asks whether the status bar should be translucent.
     */
    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }
}
