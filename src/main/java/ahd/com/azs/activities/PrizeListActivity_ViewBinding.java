/*
 * Assigns five required views of a PrizeListActivity to its fields, looking each one up by id
 * under the given root and checking its type. No listeners are attached, so unbind only sets the
 * fields back to null.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    // The decor view is the root here, so setContentView has to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    this.target = target;

    target.prizeBack = Utils.findRequiredViewAsType(source, R.id.prize_back, "field 'prizeBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.prizeRules = Utils.findRequiredViewAsType(source, R.id.prize_rules, "field 'prizeRules'", TextView.class);
    target.prizeR1 = Utils.findRequiredViewAsType(source, R.id.prize_r1, "field 'prizeR1'", RelativeLayout.class);
    target.prizeRecycler8 = Utils.findRequiredViewAsType(source, R.id.prize_recycler_8, "field 'prizeRecycler8'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // Unbinding a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeBack = null;
    target.titleName = null;
    target.prizeRules = null;
    target.prizeR1 = null;
    target.prizeRecycler8 = null;
  }
}
