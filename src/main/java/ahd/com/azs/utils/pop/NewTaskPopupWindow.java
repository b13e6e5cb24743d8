/*
 * Full-screen task-progress popup with three progress bars and their texts, three tiered task
 * labels and texts, and a native express ad banner. initViews binds these views and creates the ad
 * during the base constructor. The constructor body then opens a private preferences file with an
 * editor, registers the alpha-restoring dismiss listener and makes a content tap dismiss the
 * window. show() logs, displays the window and requests an ad; closePopup() dismisses and destroys
 * the ad. This class never fills the progress bars or texts; they are left to holders of the
 * public fields.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NewTaskPopupWindow extends BasePopupWindow {
    private String tag = "NewTaskPopupWindow";
    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public TextView progressText1;
    public TextView progressText2;
    public TextView progressText3;

    public TextView goldTask;
    public TextView copperTask;
    public TextView silverTask;

    public TextView goldText;
    public TextView copperText;
    public TextView silverText;
    public RelativeLayout rootLayout;
    public ImageView iconImage;
    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public Activity ownerActivity;
    SharedPreferences timePrefs;
    SharedPreferences.Editor timePrefsEditor;
    public NewTaskPopupWindow(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;
        // Opened after super() returns, so neither the preferences nor the editor exist yet while
        // initViews runs.
        timePrefs = activity.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        timePrefsEditor = timePrefs.edit();
        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

        // Uses dismiss() directly, which restores the alpha through the listener but skips
        // closePopup(), so a content tap does not destroy the ad.
        contentView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );
    }

    @Override
    public void initViews(Activity activity) {
        bannerContainer = contentView.findViewById(R.id.banner_container);
        progressBar1 = contentView.findViewById(R.id.progressbar1);
        progressBar2 = contentView.findViewById(R.id.progressbar2);
        progressBar3 = contentView.findViewById(R.id.progressbar3);

        progressText1 = contentView.findViewById(R.id.progressbar1_text);
        progressText2 = contentView.findViewById(R.id.progressbar2_text);
        progressText3 = contentView.findViewById(R.id.progressbar3_text);

        // The three tiers are bound copper, silver, gold, matching the Cu, Ag and Au id suffixes.
        copperTask = contentView.findViewById(R.id.pop_task_Cu);
        silverTask = contentView.findViewById(R.id.pop_task_Ag);
        goldTask = contentView.findViewById(R.id.pop_task_Au);

        copperText = contentView.findViewById(R.id.pop_text_Cu);
        silverText = contentView.findViewById(R.id.pop_text_Ag);
        goldText = contentView.findViewById(R.id.pop_text_Au);

        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
    }

    @Override
    public void show() {
        super.show();
        // Logged at error level on every call, whether or not the window was already showing.
        Log.e(tag,"show");

        nativeAd.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void closePopup() {
        super.closePopup();

        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.newtask_pop;
    }
}
