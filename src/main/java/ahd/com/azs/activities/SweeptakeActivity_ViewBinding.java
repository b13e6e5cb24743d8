/*
 * Looks up each required view of SweeptakeActivity in the given root and stores it in the
 * activity's field, adding click listeners only to the back image and the share text. Both
 * listeners pass the tapped view to onClick, so the activity tells them apart by id. unbind
 * reverses all of this and throws if it is called a second time.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.view.NineLuckPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SweeptakeActivity's views and sends the back and share taps to its onClick.
 */
public class SweeptakeActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; it also serves as the flag showing that unbinding has
   * already happened.
   */
  private SweeptakeActivity target;

  /**
   * Listener holders are kept apart from the target's fields so that unbind can still reach them
   * after those fields are nulled.
   */
  private View viewSweepstakeBack;

  private View viewSweepstakeShare;

  @UiThread
  public SweeptakeActivity_ViewBinding(SweeptakeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweeptakeActivity_ViewBinding(final SweeptakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a NineLuckPan, so a
    // layout mismatch fails at bind time rather than later.
    target.luckpan = Utils.findRequiredViewAsType(source, R.id.luckpan, "field 'luckpan'", NineLuckPan.class);
    view = Utils.findRequiredView(source, R.id.sweepstake_back, "field 'sweepstakeBack' and method 'onClick'");
    target.sweepstakeBack = Utils.castView(view, R.id.sweepstake_back, "field 'sweepstakeBack'", ImageView.class);
    viewSweepstakeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed, so one onClick method can serve both the back and share
        // views.
        target.onClick(v);
      }
    });
    target.sweepstakeFlash = Utils.findRequiredViewAsType(source, R.id.sweepstake_flash, "field 'sweepstakeFlash'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sweepstake_share, "field 'sweepstakeShare' and method 'onClick'");
    target.sweepstakeShare = Utils.castView(view, R.id.sweepstake_share, "field 'sweepstakeShare'", TextView.class);
    viewSweepstakeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sweepstakeValue = Utils.findRequiredViewAsType(source, R.id.sweepstake_value, "field 'sweepstakeValue'", TextView.class);
    target.sweepstakeValueImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_value_img, "field 'sweepstakeValueImg'", ImageView.class);
    target.sweepstake_new_count_value = Utils.findRequiredViewAsType(source, R.id.sweepstake_new_count_value, "field 'sweepstake_new_count_value'", TextView.class);
    target.sweepstakeShareImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_share_img, "field 'sweepstakeShareImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweeptakeActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckpan = null;
    target.sweepstakeBack = null;
    target.sweepstakeFlash = null;
    target.sweepstakeShare = null;
    target.sweepstakeValue = null;
    target.sweepstakeValueImg = null;
    target.sweepstake_new_count_value = null;
    target.sweepstakeShareImg = null;

    // Listeners are detached last, through the separate holders. The anonymous listeners capture
    // target, so leaving them on views that outlive the activity would keep the activity
    // reachable.
    viewSweepstakeBack.setOnClickListener(null);
    viewSweepstakeBack = null;
    viewSweepstakeShare.setOnClickListener(null);
    viewSweepstakeShare = null;
  }
}
