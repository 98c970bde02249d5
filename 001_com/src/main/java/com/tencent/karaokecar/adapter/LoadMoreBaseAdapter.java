/*
 * Base RecyclerView adapter that adds one footer row after the subclass's items and shows a
 * loading state in it. Subclasses supply the item count, item holders and item binding, and the
 * last position is always the footer. On attach, the adapter adds a CommonRecycleScrollListener
 * that is given this adapter. onLoadMore passes requests on to the registered listener only when
 * the current state allows a new load. Callers report progress through setLoadState, which stores
 * the state and rebinds the whole list so the footer redraws.
 */
package com.tencent.karaokecar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.le.log.LLog;
import com.tencent.karaokecar.R;

/**
 * T is the subclass holder type: every holder that is not a footer is cast to T without a check,
 * so onCreateItemViewHolder must return T instances.
 */
public abstract class LoadMoreBaseAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter implements com.tencent.karaokecar.adapter.OnLoadMoreListener {
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    Animation loadingAnimation;
    Fragment fragment;
    /**
     * This uses the nested OnLoadMoreListener, which hides the package-level interface that this
     * adapter itself implements, so the two are separate types.
     */
    protected OnLoadMoreListener mLoadMoreListener;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (LoadMoreBaseAdapter.this.mLoadMoreListener != null) {
                LoadMoreBaseAdapter.this.mLoadMoreListener.onLoadMore();
            }
            view.setOnClickListener(null);
        }
    };
    private boolean isHorizontal = false;

    /**
     * The initial state is LOADING_COMPLETE, so the footer shows as an empty visible row and
     * onLoadMore passes requests on.
     */
    @FootLoadingState
    private int mLoadState = FootLoadingState.LOADING_COMPLETE;

    /**
     * The five footer states that onBindViewHolder and onLoadMore switch on. A value outside 0 to
     * 4 leaves a bound footer unchanged.
     */
    public @interface FootLoadingState {
        public static final int LOADING = 1;
        public static final int LOADING_COMPLETE = 2;
        public static final int LOADING_EMPTY = 0;
        public static final int LOADING_END = 3;
        public static final int LOADING_FAILED = 4;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;

        FooterViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.loadingText = view.findViewById(R.id.textView);
        }
    }

    public LoadMoreBaseAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads R.anim.loading with a linear interpolator on first use, then reuses that one Animation
     * instance for every ImageView.
     */
    private void startAnimation(ImageView imageView) {
        if (this.loadingAnimation == null) {
            this.loadingAnimation = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.loading);
            this.loadingAnimation.setInterpolator(new LinearInterpolator());
        }
        imageView.startAnimation(this.loadingAnimation);
    }

    private void stopAnimation(ImageView imageView) {
        if (imageView.getAnimation() != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        LLog.d("LoadMoreBaseAdapter", "onAttachedToRecyclerView");
        recyclerView.addOnScrollListener(new CommonRecycleScrollListener(this));
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // LOADING_EMPTY hides the footer with GONE. LOADING shows the progress bar and "正在加载中"
        // (loading). COMPLETE keeps the row visible but blank. END and FAILED show only the text
        // "到底了" (end of list) or "加载异常" (load error).
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            int loadState = this.mLoadState;
            if (loadState != FootLoadingState.LOADING_EMPTY) {
                if (loadState != FootLoadingState.LOADING) {
                    if (loadState != FootLoadingState.LOADING_COMPLETE) {
                        if (loadState == FootLoadingState.LOADING_END) {
                            footerViewHolder.itemView.setVisibility(View.VISIBLE);
                            footerViewHolder.progressBar.setVisibility(View.GONE);
                            footerViewHolder.loadingText.setVisibility(View.VISIBLE);
                            footerViewHolder.loadingText.setText("到底了");
                            return;
                        }
                        // An unknown state returns here without touching the views, so a recycled
                        // footer keeps whatever it showed before.
                        if (loadState != FootLoadingState.LOADING_FAILED) {
                            return;
                        }
                        footerViewHolder.itemView.setVisibility(View.VISIBLE);
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        footerViewHolder.loadingText.setVisibility(View.VISIBLE);
                        footerViewHolder.loadingText.setText("加载异常");
                        return;
                    }
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.loadingText.setVisibility(View.GONE);
                    footerViewHolder.loadingText.setText("");
                    return;
                }
                footerViewHolder.itemView.setVisibility(View.VISIBLE);
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadingText.setVisibility(View.VISIBLE);
                footerViewHolder.loadingText.setText("正在加载中");
                return;
            }
            footerViewHolder.itemView.setVisibility(View.GONE);
        } else {
            // This cast is unchecked, so a holder of any other type fails inside the subclass's
            // binding code.
            onBindItemViewHolder((T) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Inflates with the fragment's context rather than parent's, so the fragment must
            // still have a context when rows are created.
            return new FooterViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.layout_vertical_list_footer, parent, false));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // This clears every scroll listener on the RecyclerView, not only the one added on attach.
        recyclerView.clearOnScrollListeners();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onLoadMore() {
        int loadState;
        OnLoadMoreListener onLoadMoreListener = this.mLoadMoreListener;
        // Requests are dropped when there is no listener, or when the state is END, EMPTY or
        // LOADING. Calling setLoadState(LOADING) before loading is what stops repeated scroll
        // triggers from sending duplicate requests.
        if (onLoadMoreListener == null || (loadState = this.mLoadState) == FootLoadingState.LOADING_END || loadState == FootLoadingState.LOADING_EMPTY || loadState == FootLoadingState.LOADING) {
            return;
        }
        onLoadMoreListener.onLoadMore();
    }

    public void setLoadState(@FootLoadingState int loadState) {
        this.mLoadState = loadState;
        // notifyDataSetChanged rebinds every row, not just the footer.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot is always kept for the footer, even when it is hidden: 10 items give a
        // count of 11, with the footer at position 10.
        return getItemCounts() + 1;
    }

    public abstract int getItemCounts();

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. A subclass that overrides this must never return 2
        // for an item row, or that row is built as a footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public int getLoadState() {
        return this.mLoadState;
    }

    public boolean isFooterItemViewType(int position) {
        return getItemViewType(position) == TYPE_FOOTER;
    }

    public abstract void onBindItemViewHolder(@NonNull T holder, int position);

    public abstract T onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public void setHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mLoadMoreListener = onLoadMoreListener;
    }
}
