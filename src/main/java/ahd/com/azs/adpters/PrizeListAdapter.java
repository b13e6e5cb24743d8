/*
 * Shows prize records in a RecyclerView, one row per PrizeShowBean, with account, prize and time
 * texts. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder.
 * ViewHolder looks up its three TextViews once when built, so binding only sets text.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.models.PrizeShowBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size on each call.
     */
    private List<PrizeShowBean> prizes;

    public PrizeListAdapter(Context context, List<PrizeShowBean> beans) {
        this.context = context;
        this.prizes = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast is valid since createHolder supplies every holder this adapter creates.
        bindHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindHolder(@NonNull ViewHolder viewHolder, int i) {
        PrizeShowBean prizeShowBean = prizes.get(i);
        viewHolder.accountView.setText(prizeShowBean.getAccount());
        viewHolder.prizeView.setText(prizeShowBean.getAmount());
        viewHolder.timeView.setText(prizeShowBean.getTime());
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView recycles a holder only for the
        // position it was built for; the viewType then reaching createHolder equals the position
        // and is not used there.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView accountView;
        TextView prizeView;
        TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for an ID missing from the item layout, and bindHolder
            // would then fail on that field.
            accountView = itemView.findViewById(R.id.user_account);
            prizeView = itemView.findViewById(R.id.user_prize);
            timeView = itemView.findViewById(R.id.prize_time);
        }
    }

}
