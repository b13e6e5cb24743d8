/*
 * Fills the holder's two TextView fields from the row view by ID and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or of another type, naming the given field in
 * its message. unbind works once: it nulls target first, so a second call throws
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

public class InvitationRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationRecordAdapter.ViewHolder target;

  @UiThread
  public InvitationRecordAdapter$ViewHolder_ViewBinding(InvitationRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.invitationRecordUid = Utils.findRequiredViewAsType(source, R.id.invitation_record_uid, "field 'invitationRecordUid'", TextView.class);
    target.invitationRecordActivite = Utils.findRequiredViewAsType(source, R.id.invitation_record_activite, "field 'invitationRecordActivite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationRecordUid = null;
    target.invitationRecordActivite = null;
  }
}
