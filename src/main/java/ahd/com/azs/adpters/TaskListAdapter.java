/*
 * Shows each entry of a TaskListBean's data list as one row and opens TaskInfoActivity for the
 * tapped entry. onCreateViewHolder and onBindViewHolder only delegate to inflateViewHolder and
 * bindItem. bindItem fills the row's texts, then decides from the entry's show number and
 * task_status whether the row and its unlock icon appear. The selectedIndex field carries state
 * from one bind call to the next, so what a locked row shows depends on which rows were bound
 * before it.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.activities.TaskInfoActivity;
import app.constants.Const;
import ahd.com.azs.models.TaskListBean;
import ahd.com.azs.utils.LogsUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TaskListAdapter extends RecyclerView.Adapter {
    private Context context;
    TaskListBean taskList;

    private String logTag = "TaskListAdapter";
    /**
     * Starts at 4, so until a completed entry with show above 3 is bound, the locked entry with
     * show 4 is the one left visible.
     */
    int selectedIndex = 4;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((ViewHolder)holder, position);
    }

    public TaskListAdapter(Context context, TaskListBean taskList) {
        this.context= context;
        this.taskList = taskList;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tasklist, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position indexes taskList.getData() directly; getItemCount reports the size of that same
        // list.
        final TaskListBean.DataBean dataBean = taskList.getData().get(position);

        holder.taskItemTittle.setText(dataBean.getName());
        holder.taskItemReward.setText(dataBean.getDescribe());
        // Appending an empty string passes text; an int given to setText would be read as a string
        // resource id.
        holder.taskItemIndex.setText(dataBean.getShow()+"");
        // A recycled holder may have shown a hidden or locked row: start from the layout's look.
        holder.taskRl.setVisibility(View.VISIBLE);
        holder.taskListUnlock.setVisibility(View.GONE);
        if(dataBean.getTask_status()==0){
            if(dataBean.getShow()>3 && dataBean.getShow()<=9){
                holder.taskListUnlock.setVisibility(View.VISIBLE);
            }
        }
        // A completed entry past show 3 moves selectedIndex to the entry after it; for example,
        // show 4 with status 1 sets it to 5.
        if(dataBean.getShow()>3 && dataBean.getTask_status()==1 ){
            selectedIndex = dataBean.getShow()+1;
        }

        // Locked entries with show 4 to 9 are hidden unless their show equals selectedIndex.
        // Example: shows 4, 5, 6 with statuses 1, 0, 0, bound in that order, give selectedIndex 5,
        // so show 5 is visible with its unlock icon and show 6 is gone.
        if(dataBean.getShow()>3 && dataBean.getShow()<=9 && dataBean.getTask_status()==0){
            holder.taskRl.setVisibility(View.GONE);

            if(dataBean.getShow() == selectedIndex ){
                holder.taskRl.setVisibility(View.VISIBLE);
                holder.taskListUnlock.setVisibility(View.VISIBLE);
            }
        }


        // A new listener replaces the old one on every bind, so a recycled row opens the entry it
        // now shows.
        holder.taskRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataBean != null){
                    // The tapped position is stored in Const.taskIndex before the activity starts.
                    Const.taskIndex = position;
                    LogsUtil.log(logTag,"resultBean.getShow():"+dataBean.getShow());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The entry travels as a Serializable extra under the key "resultBean".
                    bundle.putSerializable("resultBean", dataBean);
                    intent.setClass(context, TaskInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_item_icon)
        ImageView taskItemIcon;
        @BindView(R.id.taks_item_index)
        TextView taskItemIndex;
        @BindView(R.id.task_item_tittle)
        TextView taskItemTittle;
        @BindView(R.id.task_item_reward)
        TextView taskItemReward;
        @BindView(R.id.taskList_look)
        ImageView taskListLook;
        @BindView(R.id.taskList_unlock)
        ImageView taskListUnlock;
        @BindView(R.id.task_rl)
        RelativeLayout taskRl;



        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
