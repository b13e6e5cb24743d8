/*
 * Binds MainActivity's new-task image to its field and routes taps on it to MainActivity.onClick.
 * unbind undoes both and may run only once per binding, because the first call clears the stored
 * target.
 */
package ahd.com.azs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind nulls it, so a second unbind finds null and
   * throws instead of clearing the fields twice.
   */
  private MainActivity target;

  /**
   * Kept apart from target.mainNewTask so that unbind can still remove the listener after that
   * field is nulled.
   */
  private View viewMainNewTask;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the id is found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_new_task, "field 'mainNewTask' and method 'onClick'");
    target.mainNewTask = Utils.castView(view, R.id.main_new_task, "field 'mainNewTask'", ImageView.class);
    viewMainNewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNewTask = null;

    viewMainNewTask.setOnClickListener(null);
    viewMainNewTask = null;
  }
}
