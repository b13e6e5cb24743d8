/*
 * Connects the views of LivenessActivity's layout to its fields and click handler, and later
 * disconnects them. The constructor finds each view by ID under a root view and writes it into the
 * matching field of the target. The seven clickable views also get a listener that forwards to
 * target.onClick and are kept in fields here. unbind reverses all of this by nulling the target's
 * fields and removing these listeners, and it can succeed only once per binding.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LivenessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private LivenessActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can still remove the listeners after
   * the target's own fields are nulled.
   */
  private View sweepBackView;

  private View copperPrizeView;

  private View joinCopperView;

  private View goldPrizeView;

  private View joinSilverView;

  private View joinGoldView;

  private View silverPrizeView;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. LivenessActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(final LivenessActivity target, View source) {
    // Utils here is ButterKnife's internal helper, not the app's Utils class. Every lookup is
    // required: a view missing from the layout, or of another type, makes the lookup throw with
    // the quoted field description in its message rather than leaving the field null.
    this.target = target;

    View view;
    target.livenessCopperCard = Utils.findRequiredViewAsType(source, R.id.liveness_copper_card, "field 'livenessCopperCard'", ImageView.class);
    // For each clickable view, the steps run in the same order: find the view once, cast it into
    // the field, store it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'liveness_sweep_back' and method 'onClick'");
    target.liveness_sweep_back = Utils.castView(view, R.id.liveness_sweep_back, "field 'liveness_sweep_back'", ImageView.class);
    sweepBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding. The clicked view
    // itself is passed on, so LivenessActivity.onClick tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveness_copper_prize, "field 'livenessCopperPrize' and method 'onClick'");
    target.livenessCopperPrize = Utils.castView(view, R.id.liveness_copper_prize, "field 'livenessCopperPrize'", TextView.class);
    copperPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.copperHour = Utils.findRequiredViewAsType(source, R.id.copper_hour, "field 'copperHour'", TextView.class);
    target.copperLucky = Utils.findRequiredViewAsType(source, R.id.copper_lucky, "field 'copperLucky'", TextView.class);
    target.livenessAmountCopper = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper, "field 'livenessAmountCopper'", TextView.class);
    target.livenessAmountCopperToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper_today, "field 'livenessAmountCopperToday'", TextView.class);
    target.livenessNoCopper = Utils.findRequiredViewAsType(source, R.id.liveness_no_copper, "field 'livenessNoCopper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_copper, "field 'livenessJoinCopper' and method 'onClick'");
    target.livenessJoinCopper = Utils.castView(view, R.id.liveness_join_copper, "field 'livenessJoinCopper'", TextView.class);
    joinCopperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.livenessSilverCard = Utils.findRequiredViewAsType(source, R.id.liveness_silver_card, "field 'livenessSilverCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_silver_prize, "field 'livenessSilverPrize' and method 'onClick'");
    target.livenessSilverPrize = Utils.castView(view, R.id.liveness_silver_prize, "field 'livenessSilverPrize'", TextView.class);
    silverPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.silverHour = Utils.findRequiredViewAsType(source, R.id.silver_hour, "field 'silverHour'", TextView.class);
    target.silverLucky = Utils.findRequiredViewAsType(source, R.id.silver_lucky, "field 'silverLucky'", TextView.class);
    target.livenessAmountSilver = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver, "field 'livenessAmountSilver'", TextView.class);
    target.livenessAmountSilverToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver_today, "field 'livenessAmountSilverToday'", TextView.class);
    target.livenessNoSilver = Utils.findRequiredViewAsType(source, R.id.liveness_no_silver, "field 'livenessNoSilver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_silver, "field 'livenessJoinSilver' and method 'onClick'");
    target.livenessJoinSilver = Utils.castView(view, R.id.liveness_join_silver, "field 'livenessJoinSilver'", TextView.class);
    joinSilverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.livenessGoldCard = Utils.findRequiredViewAsType(source, R.id.liveness_gold_card, "field 'livenessGoldCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_gold_prize, "field 'livenessGoldPrize' and method 'onClick'");
    target.livenessGoldPrize = Utils.castView(view, R.id.liveness_gold_prize, "field 'livenessGoldPrize'", TextView.class);
    goldPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goldHour = Utils.findRequiredViewAsType(source, R.id.gold_hour, "field 'goldHour'", TextView.class);
    target.goldLucky = Utils.findRequiredViewAsType(source, R.id.gold_lucky, "field 'goldLucky'", TextView.class);
    target.livenessAmountGold = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold, "field 'livenessAmountGold'", TextView.class);
    target.livenessAmountGoldToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold_today, "field 'livenessAmountGoldToday'", TextView.class);
    target.livenessNoGold = Utils.findRequiredViewAsType(source, R.id.liveness_no_gold, "field 'livenessNoGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_gold, "field 'livenessJoinGold' and method 'onClick'");
    target.livenessJoinGold = Utils.castView(view, R.id.liveness_join_gold, "field 'livenessJoinGold'", TextView.class);
    joinGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner container is bound last. LivenessActivity's onCreate uses it right after binding
    // returns.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so any later use of them
    // in LivenessActivity, such as a network callback arriving after unbind, finds null.
    target.livenessCopperCard = null;
    target.liveness_sweep_back = null;
    target.livenessCopperPrize = null;
    target.copperHour = null;
    target.copperLucky = null;
    target.livenessAmountCopper = null;
    target.livenessAmountCopperToday = null;
    target.livenessNoCopper = null;
    target.livenessJoinCopper = null;
    target.livenessSilverCard = null;
    target.livenessSilverPrize = null;
    target.silverHour = null;
    target.silverLucky = null;
    target.livenessAmountSilver = null;
    target.livenessAmountSilverToday = null;
    target.livenessNoSilver = null;
    target.livenessJoinSilver = null;
    target.livenessGoldCard = null;
    target.livenessGoldPrize = null;
    target.goldHour = null;
    target.goldLucky = null;
    target.livenessAmountGold = null;
    target.livenessAmountGoldToday = null;
    target.livenessNoGold = null;
    target.livenessJoinGold = null;
    target.bannerContainer = null;

    // Removing each stored view's listener stops the view from holding the listener and, through
    // it, the activity.
    sweepBackView.setOnClickListener(null);
    sweepBackView = null;
    copperPrizeView.setOnClickListener(null);
    copperPrizeView = null;
    joinCopperView.setOnClickListener(null);
    joinCopperView = null;
    silverPrizeView.setOnClickListener(null);
    silverPrizeView = null;
    joinSilverView.setOnClickListener(null);
    joinSilverView = null;
    goldPrizeView.setOnClickListener(null);
    goldPrizeView = null;
    joinGoldView.setOnClickListener(null);
    joinGoldView = null;
  }
}
