/*
 * Wires a WelfareFragment to its inflated layout. The constructor looks up eleven views by
 * resource id, stores them in the fragment's fields, and hooks five image buttons to the
 * fragment's single onClick handler through debouncing listeners. unbind reverses this: it clears
 * the fragment's fields and detaches the listeners, and it can run only once per binding. The
 * constructor must run on the UI thread before the fragment touches any bound field.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WelfareFragment target;

  /**
   * The clickable views are kept here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's references are nulled.
   */
  private View livenessShareView;

  private View livenessGoView;

  private View sweepstakeGoView;

  private View invitationGoView;

  private View taskGoView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error message.
    target.livenessName = Utils.findRequiredViewAsType(source, R.id.liveness_name, "field 'livenessName'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    // The raw view is fetched first and cast separately because it is also needed to attach a
    // listener. The description names both the field and onClick, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.liveness_share, "field 'livenessShare' and method 'onClick'");
    target.livenessShare = Utils.castView(view, R.id.liveness_share, "field 'livenessShare'", ImageView.class);
    livenessShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession until it re-enables
    // itself on the main thread, so a fast double tap reaches onClick once. Every button routes to
    // the same target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the captured final constructor parameter, not this.target, so this listener
        // keeps calling the fragment even after unbind. Only removing the listener in unbind stops
        // that.
        target.onClick(clicked);
      }
    });
    target.livenessFromDebris = Utils.findRequiredViewAsType(source, R.id.liveness_from_debris, "field 'livenessFromDebris'", TextView.class);
    target.livenessFromShare = Utils.findRequiredViewAsType(source, R.id.liveness_from_share, "field 'livenessFromShare'", TextView.class);
    target.livenessValue = Utils.findRequiredViewAsType(source, R.id.liveness_value, "field 'livenessValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_go, "field 'livenessGo' and method 'onClick'");
    target.livenessGo = Utils.castView(view, R.id.liveness_go, "field 'livenessGo'", ImageView.class);
    livenessGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweepstake_go, "field 'sweepstakeGo' and method 'onClick'");
    target.sweepstakeGo = Utils.castView(view, R.id.sweepstake_go, "field 'sweepstakeGo'", ImageView.class);
    sweepstakeGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_go, "field 'invitationGo' and method 'onClick'");
    target.invitationGo = Utils.castView(view, R.id.invitation_go, "field 'invitationGo'", ImageView.class);
    invitationGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_go, "field 'task_go' and method 'onClick'");
    target.task_go = Utils.castView(view, R.id.task_go, "field 'task_go'", ImageView.class);
    taskGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A binding is single-use: a second unbind finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.livenessName = null;
    target.livenessR1 = null;
    target.livenessShare = null;
    target.livenessFromDebris = null;
    target.livenessFromShare = null;
    target.livenessValue = null;
    target.livenessGo = null;
    target.sweepstakeGo = null;
    target.invitationGo = null;
    target.task_go = null;
    target.bannerContainer = null;

    // Each listener is removed before its view reference is dropped. Otherwise the views would
    // keep the anonymous listeners, and through them the fragment, reachable.
    livenessShareView.setOnClickListener(null);
    livenessShareView = null;
    livenessGoView.setOnClickListener(null);
    livenessGoView = null;
    sweepstakeGoView.setOnClickListener(null);
    sweepstakeGoView = null;
    invitationGoView.setOnClickListener(null);
    invitationGoView = null;
    taskGoView.setOnClickListener(null);
    taskGoView = null;
  }
}
