/*
 * Assigns the holder's tabText from the row view by ID, throwing if that view is missing or not a
 * TextView, and clears it on unbind. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SkinMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkinMenuAdapter.ViewHolder target;

  @UiThread
  public SkinMenuAdapter$ViewHolder_ViewBinding(SkinMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabText = null;
  }
}
