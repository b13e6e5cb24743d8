/*
 * Inflates a fixed layout and fills the version text with a label followed by the version name
 * that MobileInfoUtil reads for this context. The back view simply finishes the activity.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import ahd.com.azs.utils.MobileInfoUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The mine tab's version row: the app's name and version, with a back button.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // setText call fails.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_version)).setText("版本号：" + MobileInfoUtil.getVersionName(this));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
