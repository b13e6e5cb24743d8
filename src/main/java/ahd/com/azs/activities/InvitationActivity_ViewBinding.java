/*
 * Connects InvitationActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id under a source view, casts it to the field's type and assigns it
 * straight into the activity's non-private fields. For the five clickable ids it also installs a
 * DebouncingOnClickListener that forwards to the activity's onClick(View). It keeps those five
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity's fields have
   * been nulled.
   */
  private View viewBack;

  private View viewInvitationBtn;

  private View viewInvitationBtnCu;

  private View viewInvitationBtnAg;

  private View viewInvitationBtnAu;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Searches from the window's decor view, so the layout must already be set; InvitationActivity
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'btnBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity; all five
    // clickable views forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn, "field 'invitationBtn' and method 'onClick'");
    target.invitationBtn = Utils.castView(view, R.id.invitation_btn, "field 'invitationBtn'", ImageView.class);
    viewInvitationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.progressbar1Text = Utils.findRequiredViewAsType(source, R.id.progressbar1_text, "field 'progressbar1Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Cu, "field 'invitationBtnCu' and method 'onClick'");
    target.invitationBtnCu = Utils.castView(view, R.id.invitation_btn_Cu, "field 'invitationBtnCu'", TextView.class);
    viewInvitationBtnCu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar2Text = Utils.findRequiredViewAsType(source, R.id.progressbar2_text, "field 'progressbar2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Ag, "field 'invitationBtnAg' and method 'onClick'");
    target.invitationBtnAg = Utils.castView(view, R.id.invitation_btn_Ag, "field 'invitationBtnAg'", TextView.class);
    viewInvitationBtnAg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.progressbar3Text = Utils.findRequiredViewAsType(source, R.id.progressbar3_text, "field 'progressbar3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Au, "field 'invitationBtnAu' and method 'onClick'");
    target.invitationBtnAu = Utils.castView(view, R.id.invitation_btn_Au, "field 'invitationBtnAu'", TextView.class);
    viewInvitationBtnAu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invitationRule2 = Utils.findRequiredViewAsType(source, R.id.invitation_rule_2, "field 'invitationRule2'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // Nulling target makes a second unbind fail with IllegalStateException instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not used after unbinding.
    target.btnBack = null;
    target.name = null;
    target.invitationBtn = null;
    target.livenessR1 = null;
    target.progressbar1 = null;
    target.progressbar1Text = null;
    target.invitationBtnCu = null;
    target.progressbar2 = null;
    target.progressbar2Text = null;
    target.invitationBtnAg = null;
    target.progressbar3 = null;
    target.progressbar3Text = null;
    target.invitationBtnAu = null;
    target.invitationRule2 = null;
    target.bannerContainer = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvitationBtn.setOnClickListener(null);
    viewInvitationBtn = null;
    viewInvitationBtnCu.setOnClickListener(null);
    viewInvitationBtnCu = null;
    viewInvitationBtnAg.setOnClickListener(null);
    viewInvitationBtnAg = null;
    viewInvitationBtnAu.setOnClickListener(null);
    viewInvitationBtnAu = null;
  }
}
