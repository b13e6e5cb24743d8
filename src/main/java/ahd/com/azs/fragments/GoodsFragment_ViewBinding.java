/*
 * Connects GoodsFragment to its laid-out view tree: the constructor looks up each required child
 * of source by id, casts it to the field's type and stores it on the fragment, and hooks seven of
 * those views to the fragment's single onClick through debouncing listeners. unbind later nulls
 * all 79 fragment fields and detaches the seven listeners, and it may run only once per binding.
 * The binding keeps the target and the seven clickable views as its own state so unbind can undo
 * both halves; create it once the fragment's view exists and unbind it before that view is
 * dropped.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.view.ImageSlideshow;
import ahd.com.azs.view.MarqueeTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so whoever holds the binding can release it through that interface without
 * knowing this concrete type.
 */
public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * repeated call.
   */
  private GoodsFragment target;

  /**
   * Raw views that received click listeners, kept apart from the typed fragment fields because
   * unbind nulls those fields first and still needs these references to remove each listener.
   */
  private View silverComplexView;
  private View goldComplexView;
  private View goodsBtnView;
  private View gameBtnView;
  private View pointBtnView;
  private View goodsBannerView;
  private View copperComplexView;

  /**
   * Runs on the UI thread, as the annotation states, because it reads and changes views. A missing
   * view or one of the wrong class makes Utils throw, and the description string, for example
   * "field 'gameBtnLine'", names the failing member in that message. Such a throw stops binding
   * midway: fields assigned and listeners attached before it stay in place, and no binding object
   * reaches the caller, so nothing can unbind them.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one found view is both cast into the
    // fragment field and saved in the matching View member.
    View view;
    target.gameBtnLine = Utils.findRequiredViewAsType(source, R.id.gameBtnLine, "field 'gameBtnLine'", ImageView.class);
    target.goodsBtnLine = Utils.findRequiredViewAsType(source, R.id.goodsBtnLine, "field 'goodsBtnLine'", ImageView.class);
    target.pointBtnLine = Utils.findRequiredViewAsType(source, R.id.pointBtnLine, "field 'pointBtnLine'", ImageView.class);
    // Copper block: a name field, then ten numbered pairs. Both members of each pair, the
    // img-prefixed ones included, are bound as TextView, so the layout must supply a TextView or
    // subclass at each of those ids.
    target.goodsName1 = Utils.findRequiredViewAsType(source, R.id.goodsName1, "field 'goodsName1'", TextView.class);
    target.imgCopperDebris1 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_1, "field 'imgCopperDebris1'", TextView.class);
    target.copperDebris1 = Utils.findRequiredViewAsType(source, R.id.copper_debris_1, "field 'copperDebris1'", TextView.class);
    target.imgCopperDebris2 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_2, "field 'imgCopperDebris2'", TextView.class);
    target.copperDebris2 = Utils.findRequiredViewAsType(source, R.id.copper_debris_2, "field 'copperDebris2'", TextView.class);
    target.imgCopperDebris3 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_3, "field 'imgCopperDebris3'", TextView.class);
    target.copperDebris3 = Utils.findRequiredViewAsType(source, R.id.copper_debris_3, "field 'copperDebris3'", TextView.class);
    target.imgCopperDebris4 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_4, "field 'imgCopperDebris4'", TextView.class);
    target.copperDebris4 = Utils.findRequiredViewAsType(source, R.id.copper_debris_4, "field 'copperDebris4'", TextView.class);
    target.imgCopperDebris5 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_5, "field 'imgCopperDebris5'", TextView.class);
    target.copperDebris5 = Utils.findRequiredViewAsType(source, R.id.copper_debris_5, "field 'copperDebris5'", TextView.class);
    target.imgCopperDebris6 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_6, "field 'imgCopperDebris6'", TextView.class);
    target.copperDebris6 = Utils.findRequiredViewAsType(source, R.id.copper_debris_6, "field 'copperDebris6'", TextView.class);
    target.imgCopperDebris7 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_7, "field 'imgCopperDebris7'", TextView.class);
    target.copperDebris7 = Utils.findRequiredViewAsType(source, R.id.copper_debris_7, "field 'copperDebris7'", TextView.class);
    target.imgCopperDebris8 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_8, "field 'imgCopperDebris8'", TextView.class);
    target.copperDebris8 = Utils.findRequiredViewAsType(source, R.id.copper_debris_8, "field 'copperDebris8'", TextView.class);
    target.imgCopperDebris9 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_9, "field 'imgCopperDebris9'", TextView.class);
    target.copperDebris9 = Utils.findRequiredViewAsType(source, R.id.copper_debris_9, "field 'copperDebris9'", TextView.class);
    target.imgCopperDebris10 = Utils.findRequiredViewAsType(source, R.id.img_copper_debris_10, "field 'imgCopperDebris10'", TextView.class);
    target.copperDebris10 = Utils.findRequiredViewAsType(source, R.id.copper_debris_10, "field 'copperDebris10'", TextView.class);
    // Silver block begins; its silver_unuse text and the clickable silver_complex view come before
    // the ten numbered silver pairs.
    target.goodsName2 = Utils.findRequiredViewAsType(source, R.id.goodsName2, "field 'goodsName2'", TextView.class);
    target.silverUnuse = Utils.findRequiredViewAsType(source, R.id.silver_unuse, "field 'silverUnuse'", TextView.class);
    // Pattern for every clickable view: find it without a type check, let castView check the type
    // and fill the field, then keep the raw view for unbind. The description names both the field
    // and method 'onClick', so a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.silver_complex, "field 'silverComplex' and method 'onClick'");
    target.silverComplex = Utils.castView(view, R.id.silver_complex, "field 'silverComplex'", TextView.class);
    silverComplexView = view;
    // The debouncing listener suppresses further clicks that arrive in quick succession after one
    // is handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners forward to the same target.onClick with the clicked view, so the
        // fragment can tell the sources apart only through that view, for instance by its id.
        target.onClick(clicked);
      }
    });
    // Ten silver pairs, with the same shape and TextView typing as the copper pairs.
    target.imgSilverDebris1 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_1, "field 'imgSilverDebris1'", TextView.class);
    target.silverDebris1 = Utils.findRequiredViewAsType(source, R.id.silver_debris_1, "field 'silverDebris1'", TextView.class);
    target.imgSilverDebris2 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_2, "field 'imgSilverDebris2'", TextView.class);
    target.silverDebris2 = Utils.findRequiredViewAsType(source, R.id.silver_debris_2, "field 'silverDebris2'", TextView.class);
    target.imgSilverDebris3 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_3, "field 'imgSilverDebris3'", TextView.class);
    target.silverDebris3 = Utils.findRequiredViewAsType(source, R.id.silver_debris_3, "field 'silverDebris3'", TextView.class);
    target.imgSilverDebris4 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_4, "field 'imgSilverDebris4'", TextView.class);
    target.silverDebris4 = Utils.findRequiredViewAsType(source, R.id.silver_debris_4, "field 'silverDebris4'", TextView.class);
    target.imgSilverDebris5 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_5, "field 'imgSilverDebris5'", TextView.class);
    target.silverDebris5 = Utils.findRequiredViewAsType(source, R.id.silver_debris_5, "field 'silverDebris5'", TextView.class);
    target.imgSilverDebris6 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_6, "field 'imgSilverDebris6'", TextView.class);
    target.silverDebris6 = Utils.findRequiredViewAsType(source, R.id.silver_debris_6, "field 'silverDebris6'", TextView.class);
    target.imgSilverDebris7 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_7, "field 'imgSilverDebris7'", TextView.class);
    target.silverDebris7 = Utils.findRequiredViewAsType(source, R.id.silver_debris_7, "field 'silverDebris7'", TextView.class);
    target.imgSilverDebris8 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_8, "field 'imgSilverDebris8'", TextView.class);
    target.silverDebris8 = Utils.findRequiredViewAsType(source, R.id.silver_debris_8, "field 'silverDebris8'", TextView.class);
    target.imgSilverDebris9 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_9, "field 'imgSilverDebris9'", TextView.class);
    target.silverDebris9 = Utils.findRequiredViewAsType(source, R.id.silver_debris_9, "field 'silverDebris9'", TextView.class);
    target.imgSilverDebris10 = Utils.findRequiredViewAsType(source, R.id.img_silver_debris_10, "field 'imgSilverDebris10'", TextView.class);
    target.silverDebris10 = Utils.findRequiredViewAsType(source, R.id.silver_debris_10, "field 'silverDebris10'", TextView.class);
    // Gold block: name field, gold_unuse text and clickable gold_complex, then ten gold pairs.
    target.goodsName3 = Utils.findRequiredViewAsType(source, R.id.goodsName3, "field 'goodsName3'", TextView.class);
    target.goldUnuse = Utils.findRequiredViewAsType(source, R.id.gold_unuse, "field 'goldUnuse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gold_complex, "field 'goldComplex' and method 'onClick'");
    target.goldComplex = Utils.castView(view, R.id.gold_complex, "field 'goldComplex'", TextView.class);
    goldComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgGoldDebris1 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_1, "field 'imgGoldDebris1'", TextView.class);
    target.goldDebris1 = Utils.findRequiredViewAsType(source, R.id.gold_debris_1, "field 'goldDebris1'", TextView.class);
    target.imgGoldDebris2 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_2, "field 'imgGoldDebris2'", TextView.class);
    target.goldDebris2 = Utils.findRequiredViewAsType(source, R.id.gold_debris_2, "field 'goldDebris2'", TextView.class);
    target.imgGoldDebris3 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_3, "field 'imgGoldDebris3'", TextView.class);
    target.goldDebris3 = Utils.findRequiredViewAsType(source, R.id.gold_debris_3, "field 'goldDebris3'", TextView.class);
    target.imgGoldDebris4 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_4, "field 'imgGoldDebris4'", TextView.class);
    target.goldDebris4 = Utils.findRequiredViewAsType(source, R.id.gold_debris_4, "field 'goldDebris4'", TextView.class);
    target.imgGoldDebris5 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_5, "field 'imgGoldDebris5'", TextView.class);
    target.goldDebris5 = Utils.findRequiredViewAsType(source, R.id.gold_debris_5, "field 'goldDebris5'", TextView.class);
    target.imgGoldDebris6 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_6, "field 'imgGoldDebris6'", TextView.class);
    target.goldDebris6 = Utils.findRequiredViewAsType(source, R.id.gold_debris_6, "field 'goldDebris6'", TextView.class);
    target.imgGoldDebris7 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_7, "field 'imgGoldDebris7'", TextView.class);
    target.goldDebris7 = Utils.findRequiredViewAsType(source, R.id.gold_debris_7, "field 'goldDebris7'", TextView.class);
    target.imgGoldDebris8 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_8, "field 'imgGoldDebris8'", TextView.class);
    target.goldDebris8 = Utils.findRequiredViewAsType(source, R.id.gold_debris_8, "field 'goldDebris8'", TextView.class);
    target.imgGoldDebris9 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_9, "field 'imgGoldDebris9'", TextView.class);
    target.goldDebris9 = Utils.findRequiredViewAsType(source, R.id.gold_debris_9, "field 'goldDebris9'", TextView.class);
    target.imgGoldDebris10 = Utils.findRequiredViewAsType(source, R.id.img_gold_debris_10, "field 'imgGoldDebris10'", TextView.class);
    target.goldDebris10 = Utils.findRequiredViewAsType(source, R.id.gold_debris_10, "field 'goldDebris10'", TextView.class);
    // Three buttons bound as RadioButton; each also gets a debounced listener, so taps reach
    // onClick as well as changing the button's own checked state.
    view = Utils.findRequiredView(source, R.id.goodsBtn, "field 'goodsBtn' and method 'onClick'");
    target.goodsBtn = Utils.castView(view, R.id.goodsBtn, "field 'goodsBtn'", RadioButton.class);
    goodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameBtn, "field 'gameBtn' and method 'onClick'");
    target.gameBtn = Utils.castView(view, R.id.gameBtn, "field 'gameBtn'", RadioButton.class);
    gameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointBtn, "field 'pointBtn' and method 'onClick'");
    target.pointBtn = Utils.castView(view, R.id.pointBtn, "field 'pointBtn'", RadioButton.class);
    pointBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The banner is cast to the app's ImageSlideshow type and also forwards clicks to onClick; a
    // layout view of another class at this id fails the cast.
    view = Utils.findRequiredView(source, R.id.goods_banner, "field 'goodsBanner' and method 'onClick'");
    target.goodsBanner = Utils.castView(view, R.id.goods_banner, "field 'goodsBanner'", ImageSlideshow.class);
    goodsBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // myGoodsName is bound as ImageView and gameTips as MarqueeTextView; these two and
    // bannerContainer are plain bindings with no listener.
    target.myGoodsName = Utils.findRequiredViewAsType(source, R.id.my_goods_name, "field 'myGoodsName'", ImageView.class);
    target.gameTips = Utils.findRequiredViewAsType(source, R.id.game_tips, "field 'gameTips'", MarqueeTextView.class);
    // copper_unuse and the clickable copper_complex are bound here, after the gold block and the
    // buttons, not beside the copper pairs; the order only decides which fields are already set if
    // a later lookup throws.
    target.copperUnuse = Utils.findRequiredViewAsType(source, R.id.copper_unuse, "field 'copperUnuse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copper_complex, "field 'copperComplex' and method 'onClick'");
    target.copperComplex = Utils.castView(view, R.id.copper_complex, "field 'copperComplex'", TextView.class);
    copperComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding; reaching the end of this constructor means all 79 fields and all seven
    // listeners are in place.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  /**
   * CallSuper asks any overriding subclass to call this version so the field and listener cleanup
   * still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before the member is cleared, so the remaining steps can
    // still reach the fragment.
    GoodsFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step throws, a retry is reported as
    // already cleared.
    this.target = null;

    // Nulls every field the constructor set, 79 in all and in the same order, so the fragment
    // stops referencing views of a hierarchy it no longer shows; fragment code reading these
    // fields afterwards sees null.
    target.gameBtnLine = null;
    target.goodsBtnLine = null;
    target.pointBtnLine = null;
    target.goodsName1 = null;
    target.imgCopperDebris1 = null;
    target.copperDebris1 = null;
    target.imgCopperDebris2 = null;
    target.copperDebris2 = null;
    target.imgCopperDebris3 = null;
    target.copperDebris3 = null;
    target.imgCopperDebris4 = null;
    target.copperDebris4 = null;
    target.imgCopperDebris5 = null;
    target.copperDebris5 = null;
    target.imgCopperDebris6 = null;
    target.copperDebris6 = null;
    target.imgCopperDebris7 = null;
    target.copperDebris7 = null;
    target.imgCopperDebris8 = null;
    target.copperDebris8 = null;
    target.imgCopperDebris9 = null;
    target.copperDebris9 = null;
    target.imgCopperDebris10 = null;
    target.copperDebris10 = null;
    target.goodsName2 = null;
    target.silverUnuse = null;
    target.silverComplex = null;
    target.imgSilverDebris1 = null;
    target.silverDebris1 = null;
    target.imgSilverDebris2 = null;
    target.silverDebris2 = null;
    target.imgSilverDebris3 = null;
    target.silverDebris3 = null;
    target.imgSilverDebris4 = null;
    target.silverDebris4 = null;
    target.imgSilverDebris5 = null;
    target.silverDebris5 = null;
    target.imgSilverDebris6 = null;
    target.silverDebris6 = null;
    target.imgSilverDebris7 = null;
    target.silverDebris7 = null;
    target.imgSilverDebris8 = null;
    target.silverDebris8 = null;
    target.imgSilverDebris9 = null;
    target.silverDebris9 = null;
    target.imgSilverDebris10 = null;
    target.silverDebris10 = null;
    target.goodsName3 = null;
    target.goldUnuse = null;
    target.goldComplex = null;
    target.imgGoldDebris1 = null;
    target.goldDebris1 = null;
    target.imgGoldDebris2 = null;
    target.goldDebris2 = null;
    target.imgGoldDebris3 = null;
    target.goldDebris3 = null;
    target.imgGoldDebris4 = null;
    target.goldDebris4 = null;
    target.imgGoldDebris5 = null;
    target.goldDebris5 = null;
    target.imgGoldDebris6 = null;
    target.goldDebris6 = null;
    target.imgGoldDebris7 = null;
    target.goldDebris7 = null;
    target.imgGoldDebris8 = null;
    target.goldDebris8 = null;
    target.imgGoldDebris9 = null;
    target.goldDebris9 = null;
    target.imgGoldDebris10 = null;
    target.goldDebris10 = null;
    target.goodsBtn = null;
    target.gameBtn = null;
    target.pointBtn = null;
    target.goodsBanner = null;
    target.myGoodsName = null;
    target.gameTips = null;
    target.copperUnuse = null;
    target.copperComplex = null;
    target.bannerContainer = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view; the member is then nulled so the binding also lets go of the view. All seven members
    // were set by the constructor, and the check at the top stops a second pass from reaching
    // them.
    silverComplexView.setOnClickListener(null);
    silverComplexView = null;
    goldComplexView.setOnClickListener(null);
    goldComplexView = null;
    goodsBtnView.setOnClickListener(null);
    goodsBtnView = null;
    gameBtnView.setOnClickListener(null);
    gameBtnView = null;
    pointBtnView.setOnClickListener(null);
    pointBtnView = null;
    goodsBannerView.setOnClickListener(null);
    goodsBannerView = null;
    copperComplexView.setOnClickListener(null);
    copperComplexView = null;
  }
}
