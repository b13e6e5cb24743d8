/*
 * Binds MineFragment's views from the inflated layout and sends clicks on four of them to the
 * fragment's onClick through debouncing listeners. The fragment holds the result as its Unbinder
 * and calls unbind, which clears every bound field and listener. A second call to unbind throws.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBeInvitedCode;

  private View viewMineQuestion;

  private View viewMineVersion;

  private View viewMineReward;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or has another type; the quoted text names the
    // field in the error message.
    target.mineHeadImg = Utils.findRequiredViewAsType(source, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.be_invited_code_et, "field 'beInvitedCode' and method 'onClick'");
    target.beInvitedCode = Utils.castView(view, R.id.be_invited_code_et, "field 'beInvitedCode'", TextView.class);
    viewBeInvitedCode = view;
    // After a click, the debouncing listener ignores further clicks until the main thread
    // re-enables it. This adds to the fragment's own isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_question, "field 'mineQuestion' and method 'onClick'");
    target.mineQuestion = Utils.castView(view, R.id.mine_question, "field 'mineQuestion'", TextView.class);
    viewMineQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version, "field 'mineVersion' and method 'onClick'");
    target.mineVersion = Utils.castView(view, R.id.mine_version, "field 'mineVersion'", TextView.class);
    viewMineVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_reward, "field 'mineReward' and method 'onClick'");
    target.mineReward = Utils.castView(view, R.id.mine_reward, "field 'mineReward'", TextView.class);
    viewMineReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of silently writing null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHeadImg = null;
    target.userName = null;
    target.code = null;
    target.beInvitedCode = null;
    target.llCode = null;
    target.mineQuestion = null;
    target.mineVersion = null;
    target.mineReward = null;
    target.mExpressContainer = null;

    // Removing the listeners drops the click callbacks that capture the fragment, so the views no
    // longer keep it reachable.
    viewBeInvitedCode.setOnClickListener(null);
    viewBeInvitedCode = null;
    viewMineQuestion.setOnClickListener(null);
    viewMineQuestion = null;
    viewMineVersion.setOnClickListener(null);
    viewMineVersion = null;
    viewMineReward.setOnClickListener(null);
    viewMineReward = null;
  }
}
