/*
 * Connects InvitationRecordActivity's four annotated view fields and its banner container to the
 * layout and routes the back view's clicks to the no-argument onClick. It keeps the back view so
 * unbind can remove its listener. unbind clears everything and may run only once.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View viewBack;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // Looks up from the window's decor view, which holds the layout set before ButterKnife.bind
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'livenessSweepBack' and method 'onClick'");
    target.livenessSweepBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'livenessSweepBack'", ImageView.class);
    viewBack = view;
    // Calls the no-argument onClick, since the activity's handler takes no View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.warmRemind = Utils.findRequiredViewAsType(source, R.id.warm_remind, "field 'warmRemind'", TextView.class);
    target.invitedRe = Utils.findRequiredViewAsType(source, R.id.invited_re, "field 'invitedRe'", RecyclerView.class);
    target.invitationScrll = Utils.findRequiredViewAsType(source, R.id.invitation_scrll, "field 'invitationScrll'", ScrollView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livenessSweepBack = null;
    target.warmRemind = null;
    target.invitedRe = null;
    target.invitationScrll = null;
    target.bannerContainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
