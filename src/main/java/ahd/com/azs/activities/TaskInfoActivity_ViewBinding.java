/*
 * Resolves every required view of TaskInfoActivity from one root and assigns twenty-nine fields.
 * Six of them (back, sign, share, invitation, look-progress and reward-get) also get a listener
 * that calls the activity's onClick with the tapped view. Each of those six is kept in its own
 * field here as well, because unbind nulls all of the activity's fields first and detaches the
 * listeners afterwards. Any missing id or wrong view type throws during construction, so the
 * activity's layout must contain every one of these views.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds TaskInfoActivity's views and sends the taps on its six buttons to its onClick.
 */
public class TaskInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private TaskInfoActivity target;

  /**
   * Back image holder. Each of the six view* fields pairs with one listener set in the constructor
   * and cleared in unbind.
   */
  private View viewTaskBack;

  private View viewTaskBtnSign;

  private View viewTaskBtnShare;

  private View viewTaskBtnInvitation;

  private View viewTaskBtnLookProgress;

  private View viewTaskRewardGet;

  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it as a plain View so that the
    // listener can be set, and castView then checks its type before it goes into the field.
    View view;
    // Plain lookups with no listener; only the six clickable views below keep a second reference
    // in this class.
    target.LLreward = Utils.findRequiredViewAsType(source, R.id.LLreward, "field 'LLreward'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.taksInfo = Utils.findRequiredViewAsType(source, R.id.taks_info, "field 'taksInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    viewTaskBack = view;
    // All six listeners call the same onClick(v), so the activity must choose the action by v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.taskFrame2 = Utils.findRequiredViewAsType(source, R.id.taskFrame2, "field 'taskFrame2'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskFrame1 = Utils.findRequiredViewAsType(source, R.id.taskFrame1, "field 'taskFrame1'", LinearLayout.class);
    target.taskTip = Utils.findRequiredViewAsType(source, R.id.task_tip, "field 'taskTip'", TextView.class);
    target.taskLock = Utils.findRequiredViewAsType(source, R.id.task_lock, "field 'taskLock'", ImageView.class);
    target.taskIntroduce = Utils.findRequiredViewAsType(source, R.id.task_introduce, "field 'taskIntroduce'", TextView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.taskProgress, "field 'taskProgress'", ProgressBar.class);
    target.taskProgressText = Utils.findRequiredViewAsType(source, R.id.taskProgress_text, "field 'taskProgressText'", TextView.class);
    target.taskProgress1Text = Utils.findRequiredViewAsType(source, R.id.taskProgress1_text, "field 'taskProgress1Text'", TextView.class);
    target.taskProgress2 = Utils.findRequiredViewAsType(source, R.id.taskProgress2, "field 'taskProgress2'", ProgressBar.class);
    target.taskProgress2Text = Utils.findRequiredViewAsType(source, R.id.taskProgress2_text, "field 'taskProgress2Text'", TextView.class);
    target.taskProgress3 = Utils.findRequiredViewAsType(source, R.id.taskProgress3, "field 'taskProgress3'", ProgressBar.class);
    target.taskProgress3Text = Utils.findRequiredViewAsType(source, R.id.taskProgress3_text, "field 'taskProgress3Text'", TextView.class);
    // These ids are typed Button; castView throws if the layout uses another view class for them.
    view = Utils.findRequiredView(source, R.id.task_btn_sign, "field 'taskBtnSign' and method 'onClick'");
    target.taskBtnSign = Utils.castView(view, R.id.task_btn_sign, "field 'taskBtnSign'", Button.class);
    viewTaskBtnSign = view;
    // A tap is ignored while another debounced tap is still being handled, so a quick double press
    // on a button sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_share, "field 'taskBtnShare' and method 'onClick'");
    target.taskBtnShare = Utils.castView(view, R.id.task_btn_share, "field 'taskBtnShare'", Button.class);
    viewTaskBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups are independent of each other, so their order does not matter, but every one of
    // them must succeed for construction to finish.
    target.taskFour = Utils.findRequiredViewAsType(source, R.id.task_four, "field 'taskFour'", LinearLayout.class);
    target.taskItemBg = Utils.findRequiredViewAsType(source, R.id.task_item_bg, "field 'taskItemBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_btn_invitation, "field 'taskBtnInvitation' and method 'onClick'");
    target.taskBtnInvitation = Utils.castView(view, R.id.task_btn_invitation, "field 'taskBtnInvitation'", Button.class);
    viewTaskBtnInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress' and method 'onClick'");
    target.taskBtnLookProgress = Utils.castView(view, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress'", Button.class);
    viewTaskBtnLookProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_reward_get, "field 'taskRewardGet' and method 'onClick'");
    target.taskRewardGet = Utils.castView(view, R.id.task_reward_get, "field 'taskRewardGet'", Button.class);
    viewTaskRewardGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The reward image is display-only and needs only its field nulled in unbind.
    target.taskRewardImg = Utils.findRequiredViewAsType(source, R.id.task_reward_img, "field 'taskRewardImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, which keeps the two lists easy to
    // compare when a view is added or removed.
    target.LLreward = null;
    target.bannerContainer = null;
    target.livenessR1 = null;
    target.name = null;
    target.progressbar1 = null;
    target.text2 = null;
    target.taksInfo = null;
    target.taskBack = null;
    target.taskFrame2 = null;
    target.taskIcon = null;
    target.taskFrame1 = null;
    target.taskTip = null;
    target.taskLock = null;
    target.taskIntroduce = null;
    target.taskProgress = null;
    target.taskProgressText = null;
    target.taskProgress1Text = null;
    target.taskProgress2 = null;
    target.taskProgress2Text = null;
    target.taskProgress3 = null;
    target.taskProgress3Text = null;
    target.taskBtnSign = null;
    target.taskBtnShare = null;
    target.taskFour = null;
    target.taskItemBg = null;
    target.taskBtnInvitation = null;
    target.taskBtnLookProgress = null;
    target.taskRewardGet = null;
    target.taskRewardImg = null;

    // Detached after the fields are cleared, through the separate holders, because target.taskBack
    // and the others are already null at this point.
    viewTaskBack.setOnClickListener(null);
    viewTaskBack = null;
    viewTaskBtnSign.setOnClickListener(null);
    viewTaskBtnSign = null;
    viewTaskBtnShare.setOnClickListener(null);
    viewTaskBtnShare = null;
    viewTaskBtnInvitation.setOnClickListener(null);
    viewTaskBtnInvitation = null;
    viewTaskBtnLookProgress.setOnClickListener(null);
    viewTaskBtnLookProgress = null;
    viewTaskRewardGet.setOnClickListener(null);
    viewTaskRewardGet = null;
  }
}
