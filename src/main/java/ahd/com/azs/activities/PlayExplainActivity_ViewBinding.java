/*
 * Connects the views of a PlayExplainActivity to its fields and routes taps on the back view to
 * the activity's onClick. The constructor looks up each required view under the given root, casts
 * it to the field's type and stores it. It keeps the back view aside so that unbind can later
 * detach its listener, and unbind clears every field the constructor set.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayExplainActivity_ViewBinding implements Unbinder {
  private PlayExplainActivity target;

  private View viewBack;

  @UiThread
  public PlayExplainActivity_ViewBinding(PlayExplainActivity target) {
    // When only the activity is given, the window's decor view is the root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayExplainActivity_ViewBinding(final PlayExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops taps that arrive before the current one has been handled, so
    // one press calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleViewStub = Utils.findRequiredViewAsType(source, R.id.title_view_stub, "field 'titleViewStub'", RelativeLayout.class);
    target.progressRules = Utils.findRequiredViewAsType(source, R.id.progress_rules, "field 'progressRules'", ProgressBar.class);
    target.playExplain = Utils.findRequiredViewAsType(source, R.id.play_explain, "field 'playExplain'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayExplainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleViewStub = null;
    target.progressRules = null;
    target.playExplain = null;
    target.bannerContainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
