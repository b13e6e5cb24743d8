/*
 * Shows menu titles as selectable tabs in a RecyclerView and keeps a single selection. selections
 * holds one flag per menu, all false at first. bindHolder copies a row's flag into its TextView's
 * selected state and, when a listener is set, adds a click handler that clears every flag, sets
 * the clicked one, rebinds all rows and then reports the position. setMenus swaps the list and
 * resets the flags so both stay the same length.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.models.SkinMenuBean;
import ahd.com.azs.utils.LogsUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SkinMenuAdapter extends RecyclerView.Adapter {
    private OnItemClickLitener itemClickListener;

    private String tag = "SkinMenuAdapter";

    List<SkinMenuBean.DataBean> menus;
    /**
     * Public and indexed by position alongside menus; bindHolder reads selections.get(i), so its
     * size must be at least menus.size().
     */
    public List<Boolean> selections;

    private Context context;

    public SkinMenuAdapter(Context context, List<SkinMenuBean.DataBean> menus) {
        this.context = context;
        this.menus = menus;
        selections = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            selections.add(false);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {

        bindHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {

        LogsUtil.log(tag, "dataBeans.size():" + menus.size());
        LogsUtil.log(tag, "i:" + i);

        viewHolder.tabText.setText(menus.get(i).getTitle());
        viewHolder.tabText.setTag(viewHolder.tabText);

        // Both branches set the state, so a recycled row never keeps the previous row's highlight.
        if (selections.get(i)) {
            viewHolder.tabText.setSelected(true);
        } else {
            viewHolder.tabText.setSelected(false);
        }

        // The handler is added only if itemClickListener is set at bind time; rows bound earlier
        // get one only when they are bound again.
        if (itemClickListener != null) {
            viewHolder.tabText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //集合全部置为false
                    for (int i = 0; i < selections.size(); i++) {
                        // This loop declares its own i; the statement after it uses bindHolder's
                        // i, the row's position when it was bound.
                        selections.set(i, false);
                    }
//                    将点击item位置置为true
                    selections.set(i, true);
                    // Rebinds every row, so the old tab loses its highlight and the new one gains
                    // it before the listener is called.
                    notifyDataSetChanged();
                    itemClickListener.onItemClick(v, i);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return menus.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_text)
        TextView tabText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Affects only rows bound after this call.
     */
    public void setItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * selections is rebuilt to the new list's size, every tab unselected, as in the constructor.
     */
    public void setMenus(List<SkinMenuBean.DataBean> menus) {
        this.menus = menus;
        selections.clear();
        for (int i = 0; i < menus.size(); i++) {
            selections.add(false);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int postion);
    }
}
