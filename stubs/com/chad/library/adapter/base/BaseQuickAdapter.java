/*
 * Stand-in for BaseRecyclerViewAdapterHelper's adapter (com.chad.library.adapter.base), which no
 * registry here serves: one row layout, rows bound through convert, the members the
 * app calls. A load animation fades rows in, whatever its type. Load-more asks its listener when
 * the last row binds, and not again until the load is complete.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final long ANIMATION_MS = 300;
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadingMore;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        // Only data rows are counted; the library also adds header, footer and load-more views
        // once they are set.
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        if (animationType != 0 && (!firstOnly || position > lastAnimatedPosition)) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(ANIMATION_MS).start();
        }
        // An empty list binds no row, so it never asks for more.
        if (position == mData.size() - 1 && loadMoreListener != null && !loadingMore) {
            loadingMore = true;
            final RequestLoadMoreListener listener = loadMoreListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        }
    }

    /** Turns on the rows' load animation. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** Whether a row animates only the first time it shows. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /** Sets the load-more listener. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Replaces the rows. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        // loadingMore is left as it is, so a pending load-more stays pending until
        // loadMoreComplete; the library's setNewData resets its load-more state.
        notifyDataSetChanged();
    }

    /** Marks the pending load-more as done, so the last row may ask again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
