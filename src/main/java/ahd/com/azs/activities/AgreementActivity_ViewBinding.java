/*
 * Wires AgreementActivity's back image and title container into its fields and sends back taps to
 * its no-argument onClick. unbind clears the fields and the listener, and throws if it is called
 * twice.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Held so that unbind can remove the click listener even after target.back has been nulled.
   */
  private View viewBack;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing wrapper ignores a tap that arrives while another debounced tap is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The title container gets no listener, so unbind only has to null its field.
    target.titleViewStub = Utils.findRequiredViewAsType(source, R.id.title_view_stub, "field 'titleViewStub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleViewStub = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
