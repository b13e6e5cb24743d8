package ahd.com.azs.fragments;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires the fragment's layout into its fields and routes seven views' clicks to target.onClick.
 * unbind must be called exactly once to release them.
 */
public class ShowSkinApplyFragment_ViewBinding implements Unbinder {
  private ShowSkinApplyFragment target;

  /**
   * Views with listeners are kept here as well, so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View skin1View;

  private View skin2View;

  private View skin3View;

  private View gameBtnView;

  private View goodsBtnView;

  private View pointBtnView;

  private View skinRuleView;

  /**
   * Runs on the UI thread. Every id must exist in source with the stated type, otherwise
   * construction throws before any later binding happens.
   */
  @UiThread
  public ShowSkinApplyFragment_ViewBinding(final ShowSkinApplyFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.skin_1, "field 'skin1' and method 'onClick'");
    target.skin1 = Utils.castView(view, R.id.skin_1, "field 'skin1'", TextView.class);
    skin1View = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.skin_2, "field 'skin2' and method 'onClick'");
    target.skin2 = Utils.castView(view, R.id.skin_2, "field 'skin2'", TextView.class);
    skin2View = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.skin_3, "field 'skin3' and method 'onClick'");
    target.skin3 = Utils.castView(view, R.id.skin_3, "field 'skin3'", TextView.class);
    skin3View = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$3(this, target));
    target.skinMenuRecycle = Utils.findRequiredViewAsType(source, R.id.skinMenuRecycle, "field 'skinMenuRecycle'", RecyclerView.class);
    target.cardRecycler = Utils.findRequiredViewAsType(source, R.id.cardRecycler, "field 'cardRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gameBtn, "field 'gameBtn' and method 'onClick'");
    target.gameBtn = Utils.castView(view, R.id.gameBtn, "field 'gameBtn'", RadioButton.class);
    gameBtnView = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$4(this, target));
    target.gameBtnLine = Utils.findRequiredViewAsType(source, R.id.gameBtnLine, "field 'gameBtnLine'", ImageView.class);
    target.gamell = Utils.findRequiredViewAsType(source, R.id.gamell, "field 'gamell'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goodsBtn, "field 'goodsBtn' and method 'onClick'");
    target.goodsBtn = Utils.castView(view, R.id.goodsBtn, "field 'goodsBtn'", RadioButton.class);
    goodsBtnView = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$5(this, target));
    target.goodsBtnLine = Utils.findRequiredViewAsType(source, R.id.goodsBtnLine, "field 'goodsBtnLine'", ImageView.class);
    target.goodsll = Utils.findRequiredViewAsType(source, R.id.goodsll, "field 'goodsll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pointBtn, "field 'pointBtn' and method 'onClick'");
    target.pointBtn = Utils.castView(view, R.id.pointBtn, "field 'pointBtn'", RadioButton.class);
    pointBtnView = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$6(this, target));
    target.pointBtnLine = Utils.findRequiredViewAsType(source, R.id.pointBtnLine, "field 'pointBtnLine'", ImageView.class);
    target.pointll = Utils.findRequiredViewAsType(source, R.id.pointll, "field 'pointll'", LinearLayout.class);
    // skin_rule has a click handler but no field, so skinRuleView is its only reference here.
    view = Utils.findRequiredView(source, R.id.skin_rule, "method 'onClick'");
    skinRuleView = view;
    view.setOnClickListener(new ShowSkinApplyFragment_ViewBinding$7(this, target));
  }

  /**
   * Overrides must call super. A second call throws because target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowSkinApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call fails at the check above instead of touching
    // nulled views.
    this.target = null;

    target.skin1 = null;
    target.skin2 = null;
    target.skin3 = null;
    target.skinMenuRecycle = null;
    target.cardRecycler = null;
    target.gameBtn = null;
    target.gameBtnLine = null;
    target.gamell = null;
    target.goodsBtn = null;
    target.goodsBtnLine = null;
    target.goodsll = null;
    target.pointBtn = null;
    target.pointBtnLine = null;
    target.pointll = null;

    // Each listener holds the fragment, so detaching it breaks the view-to-fragment reference
    // chain.
    skin1View.setOnClickListener(null);
    skin1View = null;
    skin2View.setOnClickListener(null);
    skin2View = null;
    skin3View.setOnClickListener(null);
    skin3View = null;
    gameBtnView.setOnClickListener(null);
    gameBtnView = null;
    goodsBtnView.setOnClickListener(null);
    goodsBtnView = null;
    pointBtnView.setOnClickListener(null);
    pointBtnView = null;
    skinRuleView.setOnClickListener(null);
    skinRuleView = null;
  }
}
