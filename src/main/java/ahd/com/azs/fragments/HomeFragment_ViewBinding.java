/*
 * Binds the views of a fragment's layout to that fragment's fields and routes their clicks to it,
 * then undoes all of it on request. The constructor looks up each id under the root view `source`,
 * checks the view's type and stores it in the fragment. Every clickable view also gets a
 * debouncing listener that calls the fragment's single `onClick`, and its reference is kept in a
 * private field here. `unbind` must run after the constructor and at most once. It clears the
 * fragment's fields, detaches every listener it attached and drops its own references.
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

/**
 * Implements `Unbinder`, so the fragment can hold this object and call `unbind` when it lets go of
 * its view. The private `View` fields are the 23 views given a click listener; views bound without
 * a listener are stored only in the fragment.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`. Null means the bindings are cleared, and a second
   * `unbind` then throws.
   */
  private HomeFragment target;

  /**
   * Each `view…` field keeps its own reference to a clicked view because `unbind` nulls the
   * fragment's field first. This separate reference is what still lets it remove the listener
   * afterwards.
   */
  private View viewGuideHomeGet;

  private View viewGuideHomeAdd;

  private View viewGuideHomeFez;

  private View viewGuideHomeWater;

  private View viewGuideHomeTime;

  private View viewGuideHomeRl;

  private View viewGuideHomeOk;

  private View viewTreeManureFactory;

  private View viewTreeWaterFactory;

  private View viewTreeManure;

  private View viewTreeWater;

  private View viewTreeLocation;

  private View viewTreeAdd;

  private View viewTreeGettimeImg;

  private View viewTreeGain;

  private View viewTreeCurrent;

  private View viewTreeMyOne;

  private View viewTreeMyOneText;

  private View viewTreeMyTwo;

  private View viewTreeMyTwoText;

  private View viewTreeMyThree;

  private View viewTreeMyThreeText;

  private View viewHomeTreeRule;

  /**
   * `source` must be the inflated root that contains every id below. A missing id or a view of the
   * wrong class makes the ButterKnife lookup throw, naming the field, so binding either completes
   * or fails on the first bad view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view; it is copied into the matching `view…` field
    // before the next lookup overwrites it.
    View view;
    // The description string only feeds the exception message if the id is not found. It names
    // both the field and `onClick` because this view is bound for both.
    view = Utils.findRequiredView(source, R.id.guide_home_get, "field 'guideHomeGet' and method 'onClick'");
    // `castView` checks that the found view is an `ImageView` before it is assigned, so the
    // fragment field can be typed narrowly.
    target.guideHomeGet = Utils.castView(view, R.id.guide_home_get, "field 'guideHomeGet'", ImageView.class);
    viewGuideHomeGet = view;
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the next UI-thread pass. A fast double tap therefore reaches `onClick` once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls this same `onClick` with the tapped view. The
        // fragment must tell the sources apart itself, for example by `clickedView.getId()`. The
        // captured `target` is the final parameter, not the field, so the call keeps working until
        // the listener is removed.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_home_add, "field 'guideHomeAdd' and method 'onClick'");
    target.guideHomeAdd = Utils.castView(view, R.id.guide_home_add, "field 'guideHomeAdd'", ImageView.class);
    viewGuideHomeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_home_fez, "field 'guideHomeFez' and method 'onClick'");
    target.guideHomeFez = Utils.castView(view, R.id.guide_home_fez, "field 'guideHomeFez'", ImageView.class);
    viewGuideHomeFez = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_home_water, "field 'guideHomeWater' and method 'onClick'");
    target.guideHomeWater = Utils.castView(view, R.id.guide_home_water, "field 'guideHomeWater'", ImageView.class);
    viewGuideHomeWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_home_time, "field 'guideHomeTime' and method 'onClick'");
    target.guideHomeTime = Utils.castView(view, R.id.guide_home_time, "field 'guideHomeTime'", ImageView.class);
    viewGuideHomeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Unlike its neighbours, this id is cast to `RelativeLayout`. The layout element must stay a
    // `RelativeLayout` or a subclass, or binding throws.
    view = Utils.findRequiredView(source, R.id.guide_home_rl, "field 'guideHomeRl' and method 'onClick'");
    target.guideHomeRl = Utils.castView(view, R.id.guide_home_rl, "field 'guideHomeRl'", RelativeLayout.class);
    viewGuideHomeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_home_ok, "field 'guideHomeOk' and method 'onClick'");
    target.guideHomeOk = Utils.castView(view, R.id.guide_home_ok, "field 'guideHomeOk'", ImageView.class);
    viewGuideHomeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_manure_factory, "field 'treeManureFactory' and method 'onClick'");
    target.treeManureFactory = Utils.castView(view, R.id.tree_manure_factory, "field 'treeManureFactory'", ImageView.class);
    viewTreeManureFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_water_factory, "field 'treeWaterFactory' and method 'onClick'");
    target.treeWaterFactory = Utils.castView(view, R.id.tree_water_factory, "field 'treeWaterFactory'", ImageView.class);
    viewTreeWaterFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_manure, "field 'treeManure' and method 'onClick'");
    target.treeManure = Utils.castView(view, R.id.tree_manure, "field 'treeManure'", ImageView.class);
    viewTreeManure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // `findRequiredViewAsType` does the lookup and cast in one call. This count text gets no
    // listener and no `view…` field, so `unbind` only nulls the fragment's field for it.
    target.treeManureNum = Utils.findRequiredViewAsType(source, R.id.tree_manure_num, "field 'treeManureNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tree_water, "field 'treeWater' and method 'onClick'");
    target.treeWater = Utils.castView(view, R.id.tree_water, "field 'treeWater'", ImageView.class);
    viewTreeWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only text, handled like `treeManureNum`: bound to the fragment with no click
    // listener.
    target.treeWaterNum = Utils.findRequiredViewAsType(source, R.id.tree_water_num, "field 'treeWaterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tree_location, "field 'treeLocation' and method 'onClick'");
    target.treeLocation = Utils.castView(view, R.id.tree_location, "field 'treeLocation'", ImageView.class);
    viewTreeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_add, "field 'treeAdd' and method 'onClick'");
    target.treeAdd = Utils.castView(view, R.id.tree_add, "field 'treeAdd'", ImageView.class);
    viewTreeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_gettime_img, "field 'treeGettimeImg' and method 'onClick'");
    target.treeGettimeImg = Utils.castView(view, R.id.tree_gettime_img, "field 'treeGettimeImg'", ImageView.class);
    viewTreeGettimeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_gain, "field 'treeGain' and method 'onClick'");
    target.treeGain = Utils.castView(view, R.id.tree_gain, "field 'treeGain'", ImageView.class);
    viewTreeGain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three text views are bound only for display and are never wired to `onClick`.
    target.treeGettimeText1 = Utils.findRequiredViewAsType(source, R.id.tree_gettime_text1, "field 'treeGettimeText1'", TextView.class);
    target.treeGettimeText2 = Utils.findRequiredViewAsType(source, R.id.tree_gettime_text2, "field 'treeGettimeText2'", TextView.class);
    target.treeGettimeText3 = Utils.findRequiredViewAsType(source, R.id.tree_gettime_text3, "field 'treeGettimeText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tree_current, "field 'treeCurrent' and method 'onClick'");
    target.treeCurrent = Utils.castView(view, R.id.tree_current, "field 'treeCurrent'", ImageView.class);
    viewTreeCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound without a click listener, so taps on it never reach `onClick`.
    target.treeRipe = Utils.findRequiredViewAsType(source, R.id.tree_ripe, "field 'treeRipe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tree_my_one, "field 'treeMyOne' and method 'onClick'");
    target.treeMyOne = Utils.castView(view, R.id.tree_my_one, "field 'treeMyOne'", ImageView.class);
    viewTreeMyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Despite its name, this id is cast to `ImageView`, so the layout must declare an `ImageView`
    // here.
    view = Utils.findRequiredView(source, R.id.tree_my_one_text, "field 'treeMyOneText' and method 'onClick'");
    target.treeMyOneText = Utils.castView(view, R.id.tree_my_one_text, "field 'treeMyOneText'", ImageView.class);
    viewTreeMyOneText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_my_two, "field 'treeMyTwo' and method 'onClick'");
    target.treeMyTwo = Utils.castView(view, R.id.tree_my_two, "field 'treeMyTwo'", ImageView.class);
    viewTreeMyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_my_two_text, "field 'treeMyTwoText' and method 'onClick'");
    target.treeMyTwoText = Utils.castView(view, R.id.tree_my_two_text, "field 'treeMyTwoText'", ImageView.class);
    viewTreeMyTwoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_my_three, "field 'treeMyThree' and method 'onClick'");
    target.treeMyThree = Utils.castView(view, R.id.tree_my_three, "field 'treeMyThree'", ImageView.class);
    viewTreeMyThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looked up between the two `treeMyThree…` bindings. It has no listener, so it has no `view…`
    // field and `unbind` does not touch its listener.
    target.homeFezDel = Utils.findRequiredViewAsType(source, R.id.home_fez_del, "field 'homeFezDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tree_my_three_text, "field 'treeMyThreeText' and method 'onClick'");
    target.treeMyThreeText = Utils.castView(view, R.id.tree_my_three_text, "field 'treeMyThreeText'", ImageView.class);
    viewTreeMyThreeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tree_rule, "field 'homeTreeRule' and method 'onClick'");
    target.homeTreeRule = Utils.castView(view, R.id.home_tree_rule, "field 'homeTreeRule'", ImageView.class);
    viewHomeTreeRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The final binding is the container for `banner_container`, typed as `FrameLayout`. It gets
    // no listener; the fragment fills it at runtime.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and nulls the field before any clearing. A repeated call then
    // fails fast at the check below instead of nulling views twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, including the ones with no listener, so
    // the fragment no longer holds views from the released layout.
    target.guideHomeGet = null;
    target.guideHomeAdd = null;
    target.guideHomeFez = null;
    target.guideHomeWater = null;
    target.guideHomeTime = null;
    target.guideHomeRl = null;
    target.guideHomeOk = null;
    target.treeManureFactory = null;
    target.treeWaterFactory = null;
    target.treeManure = null;
    target.treeManureNum = null;
    target.treeWater = null;
    target.treeWaterNum = null;
    target.treeLocation = null;
    target.treeAdd = null;
    target.treeGettimeImg = null;
    target.treeGain = null;
    target.treeGettimeText1 = null;
    target.treeGettimeText2 = null;
    target.treeGettimeText3 = null;
    target.treeCurrent = null;
    target.treeRipe = null;
    target.treeMyOne = null;
    target.treeMyOneText = null;
    target.treeMyTwo = null;
    target.treeMyTwoText = null;
    target.treeMyThree = null;
    target.homeFezDel = null;
    target.treeMyThreeText = null;
    target.homeTreeRule = null;
    target.mExpressContainer = null;

    // Each anonymous listener captures the fragment. Setting the listener to null breaks the
    // view-to-fragment link and stops later clicks from calling `onClick` on an unbound fragment.
    viewGuideHomeGet.setOnClickListener(null);
    viewGuideHomeGet = null;
    viewGuideHomeAdd.setOnClickListener(null);
    viewGuideHomeAdd = null;
    viewGuideHomeFez.setOnClickListener(null);
    viewGuideHomeFez = null;
    viewGuideHomeWater.setOnClickListener(null);
    viewGuideHomeWater = null;
    viewGuideHomeTime.setOnClickListener(null);
    viewGuideHomeTime = null;
    viewGuideHomeRl.setOnClickListener(null);
    viewGuideHomeRl = null;
    viewGuideHomeOk.setOnClickListener(null);
    viewGuideHomeOk = null;
    viewTreeManureFactory.setOnClickListener(null);
    viewTreeManureFactory = null;
    viewTreeWaterFactory.setOnClickListener(null);
    viewTreeWaterFactory = null;
    viewTreeManure.setOnClickListener(null);
    viewTreeManure = null;
    viewTreeWater.setOnClickListener(null);
    viewTreeWater = null;
    viewTreeLocation.setOnClickListener(null);
    viewTreeLocation = null;
    viewTreeAdd.setOnClickListener(null);
    viewTreeAdd = null;
    viewTreeGettimeImg.setOnClickListener(null);
    viewTreeGettimeImg = null;
    viewTreeGain.setOnClickListener(null);
    viewTreeGain = null;
    viewTreeCurrent.setOnClickListener(null);
    viewTreeCurrent = null;
    viewTreeMyOne.setOnClickListener(null);
    viewTreeMyOne = null;
    viewTreeMyOneText.setOnClickListener(null);
    viewTreeMyOneText = null;
    viewTreeMyTwo.setOnClickListener(null);
    viewTreeMyTwo = null;
    viewTreeMyTwoText.setOnClickListener(null);
    viewTreeMyTwoText = null;
    viewTreeMyThree.setOnClickListener(null);
    viewTreeMyThree = null;
    viewTreeMyThreeText.setOnClickListener(null);
    viewTreeMyThreeText = null;
    // Last of the 23 clickable views. A new clickable binding added to the constructor needs a
    // matching removal here.
    viewHomeTreeRule.setOnClickListener(null);
    viewHomeTreeRule = null;
  }
}
