/*
 * Lists invitation records in a RecyclerView, one row per entry of the given list, showing each
 * entry's id and an activity amount after a label. onCreateViewHolder and onBindViewHolder hand
 * off to createHolder and bindHolder, which inflate the row layout and fill the ButterKnife-bound
 * fields of ViewHolder.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.models.InvivationBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class InvitationRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size on each call, so the row count follows the
     * list as it stands.
     */
    private List<InvivationBean.DataBeanX.DataBean> beans;

    public InvitationRecordAdapter(Context context, List<InvivationBean.DataBeanX.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHolder is where onCreateViewHolder gets every holder for
        // this adapter.
        bindHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_record, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindHolder(@NonNull ViewHolder viewHolder, int i) {
        InvivationBean.DataBeanX.DataBean bean = beans.get(i);
        // Appending "" makes a String, so setText shows the id as characters instead of reading a
        // number as a resource ID.
        viewHolder.invitationRecordUid.setText(bean.getId()+"");
        viewHolder.invitationRecordActivite.setText("广告总活跃度:"+bean.getAmount());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invitation_record_uid)
        TextView invitationRecordUid;
        @BindView(R.id.invitation_record_activite)
        TextView invitationRecordActivite;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class, which throws if
            // the layout lacks either view.
            ButterKnife.bind(this, view);
        }
    }
}
