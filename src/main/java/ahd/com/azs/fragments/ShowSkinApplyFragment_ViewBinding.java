/*
 * Uses ButterKnife to bind views from an inflated layout into fields of a ShowSkinApplyFragment
 * and to send clicks from seven views to that fragment's single onClick method. The constructor
 * finds each view by id, checks its type and stores it on the fragment. For each clickable view it
 * also keeps a reference here, so that unbind can later detach the listener. unbind is valid once
 * per binding: it clears the fragment's view fields, removes every listener this class attached,
 * and a second call throws.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowSkinApplyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and clicks. unbind sets it to null, and that null is
   * what marks the bindings as cleared.
   */
  private ShowSkinApplyFragment target;

  /**
   * This and the View fields below it exist only so that unbind can remove the click listeners
   * that the constructor attached.
   */
  private View skin1View;

  private View skin2View;

  private View skin3View;

  private View gameBtnView;

  private View goodsBtnView;

  private View pointBtnView;

  /**
   * skin_rule has no matching field on the fragment, so this is the only reference kept to that
   * view.
   */
  private View skinRuleView;

  /**
   * source is the root of the inflated layout. If an id is missing or a view has the wrong class,
   * the ButterKnife lookups throw IllegalStateException, and the quoted description names the
   * field or method involved.
   */
  @UiThread
  public ShowSkinApplyFragment_ViewBinding(final ShowSkinApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: look it up, cast it to its declared type,
    // remember it for unbind, then attach a debounced listener that calls the fragment.
    view = Utils.findRequiredView(source, R.id.skin_1, "field 'skin1' and method 'onClick'");
    target.skin1 = Utils.castView(view, R.id.skin_1, "field 'skin1'", TextView.class);
    skin1View = view;
    view.setOnClickListener(new Skin1Click(this, target));
    view = Utils.findRequiredView(source, R.id.skin_2, "field 'skin2' and method 'onClick'");
    target.skin2 = Utils.castView(view, R.id.skin_2, "field 'skin2'", TextView.class);
    skin2View = view;
    view.setOnClickListener(new Skin2Click(this, target));
    view = Utils.findRequiredView(source, R.id.skin_3, "field 'skin3' and method 'onClick'");
    target.skin3 = Utils.castView(view, R.id.skin_3, "field 'skin3'", TextView.class);
    skin3View = view;
    view.setOnClickListener(new Skin3Click(this, target));
    // Views with no click handler are found and cast in one call, and this class keeps no
    // reference to them.
    target.skinMenuRecycle = Utils.findRequiredViewAsType(source, R.id.skinMenuRecycle, "field 'skinMenuRecycle'", RecyclerView.class);
    target.cardRecycler = Utils.findRequiredViewAsType(source, R.id.cardRecycler, "field 'cardRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gameBtn, "field 'gameBtn' and method 'onClick'");
    target.gameBtn = Utils.castView(view, R.id.gameBtn, "field 'gameBtn'", RadioButton.class);
    gameBtnView = view;
    view.setOnClickListener(new GameBtnClick(this, target));
    target.gameBtnLine = Utils.findRequiredViewAsType(source, R.id.gameBtnLine, "field 'gameBtnLine'", ImageView.class);
    target.gamell = Utils.findRequiredViewAsType(source, R.id.gamell, "field 'gamell'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goodsBtn, "field 'goodsBtn' and method 'onClick'");
    target.goodsBtn = Utils.castView(view, R.id.goodsBtn, "field 'goodsBtn'", RadioButton.class);
    goodsBtnView = view;
    view.setOnClickListener(new GoodsBtnClick(this, target));
    target.goodsBtnLine = Utils.findRequiredViewAsType(source, R.id.goodsBtnLine, "field 'goodsBtnLine'", ImageView.class);
    target.goodsll = Utils.findRequiredViewAsType(source, R.id.goodsll, "field 'goodsll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pointBtn, "field 'pointBtn' and method 'onClick'");
    target.pointBtn = Utils.castView(view, R.id.pointBtn, "field 'pointBtn'", RadioButton.class);
    pointBtnView = view;
    view.setOnClickListener(new PointBtnClick(this, target));
    target.pointBtnLine = Utils.findRequiredViewAsType(source, R.id.pointBtnLine, "field 'pointBtnLine'", ImageView.class);
    target.pointll = Utils.findRequiredViewAsType(source, R.id.pointll, "field 'pointll'", LinearLayout.class);
    // Only a listener is bound here, so the view is found without a cast and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.skin_rule, "method 'onClick'");
    skinRuleView = view;
    view.setOnClickListener(new SkinRuleClick(this, target));
  }

  /**
   * After this call the fragment's view fields are null, so fragment code that runs later must not
   * read them.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the clearing below can still
    // reach the fragment.
    ShowSkinApplyFragment target = this.target;
    // A repeat call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views that were bound in the constructor.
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

    // Each listener holds the fragment, so detaching it stops these views from calling onClick
    // after unbinding and drops their reference to the fragment.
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

  /**
   * Forwards clicks on skin_1 to the fragment. DebouncingOnClickListener calls doClick only for
   * clicks it does not suppress as rapid repeats.
   */
  static class Skin1Click extends DebouncingOnClickListener {
    Skin1Click(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    /**
     * The clicked view is passed through unchanged, so onClick must tell sources apart by the view
     * it receives.
     */
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Same forwarding as Skin1Click, for the skin_2 view.
   */
  static class Skin2Click extends DebouncingOnClickListener {
    Skin2Click(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Same forwarding as Skin1Click, for the skin_3 view.
   */
  static class Skin3Click extends DebouncingOnClickListener {
    Skin3Click(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Forwards debounced clicks on the gameBtn radio button to the fragment's shared onClick.
   */
  static class GameBtnClick extends DebouncingOnClickListener {
    GameBtnClick(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Forwards debounced clicks on the goodsBtn radio button to the fragment's shared onClick.
   */
  static class GoodsBtnClick extends DebouncingOnClickListener {
    GoodsBtnClick(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Forwards debounced clicks on the pointBtn radio button to the fragment's shared onClick.
   */
  static class PointBtnClick extends DebouncingOnClickListener {
    PointBtnClick(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Forwards debounced clicks on skin_rule. That view is reachable only through skinRuleView, so
   * this listener is the fragment's only link to it.
   */
  static class SkinRuleClick extends DebouncingOnClickListener {
    SkinRuleClick(ShowSkinApplyFragment_ViewBinding binding,
        ShowSkinApplyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    final  ShowSkinApplyFragment_ViewBinding binding;

    final  ShowSkinApplyFragment target;

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
