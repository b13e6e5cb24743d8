/*
 * Looks up the views of one task-list row inside a source view and stores them in a
 * TaskListAdapter.ViewHolder's fields, and can clear them again later. The constructor fills all
 * seven fields through Butterknife's findRequiredViewAsType, which fails with a message naming the
 * field when an id is absent or has another view type. unbind empties the same fields and drops
 * the holder reference, so each binding can be cleared only once.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private TaskListAdapter.ViewHolder holder;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.taskItemIcon = Utils.findRequiredViewAsType(source, R.id.task_item_icon, "field 'taskItemIcon'", ImageView.class);
    holder.taskItemIndex = Utils.findRequiredViewAsType(source, R.id.taks_item_index, "field 'taskItemIndex'", TextView.class);
    holder.taskItemTittle = Utils.findRequiredViewAsType(source, R.id.task_item_tittle, "field 'taskItemTittle'", TextView.class);
    holder.taskItemReward = Utils.findRequiredViewAsType(source, R.id.task_item_reward, "field 'taskItemReward'", TextView.class);
    holder.taskListLook = Utils.findRequiredViewAsType(source, R.id.taskList_look, "field 'taskListLook'", ImageView.class);
    holder.taskListUnlock = Utils.findRequiredViewAsType(source, R.id.taskList_unlock, "field 'taskListUnlock'", ImageView.class);
    holder.taskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'taskRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder holder = this.holder;
    // A second unbind stops here instead of touching the holder again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.taskItemIcon = null;
    holder.taskItemIndex = null;
    holder.taskItemTittle = null;
    holder.taskItemReward = null;
    holder.taskListLook = null;
    holder.taskListUnlock = null;
    holder.taskRl = null;
  }
}
