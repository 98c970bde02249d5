/*
 * Vertical grid list that sizes each item so that pageRow rows by pageColumn columns fill the view
 * exactly, and that scrolls by whole pages. On the first measure it installs its own
 * GridLayoutManager, computes the item size from the measure spec and writes it into every
 * attached child's layout params. When a child takes focus, requestChildFocus records the item's
 * adapter position, marks that item activated and remembers the id of the focused view.
 * focusSearch then uses that id on up and down moves, so D-pad focus lands on the same control in
 * the next row.
 */
package com.lordaren.ktv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FitSizeGridRecyclerView extends RecyclerView implements ViewTreeObserver.OnGlobalFocusChangeListener {


    /**
     * Created lazily by getOrCreateLayoutManager and also returned by getLayoutManager, so it
     * stays null until the first measure.
     */
    private GridLayoutManager layoutManager;
    /**
     * Rows and columns of one page: both must be positive before the first measure, because they
     * divide the available size and pageColumn becomes the grid's span count.
     */
    private int pageRow;
    private int pageColumn;
    /**
     * Item size from the last onMeasure and pushed into each child's layout params; both are 0
     * before the first measure.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Adapter position of the item that last took focus, or -1 when no view holder contains the
     * focused child.
     */
    private int focusAdapterPosition;

    /**
     * Id of the view that last took focus inside the list, View.NO_ID until something is focused.
     */
    private int preFocusedId = View.NO_ID;

    public FitSizeGridRecyclerView(@NonNull  Context context) {
        super(context);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The list itself takes focus only when no descendant wants it, so D-pad focus goes to the
        // items first.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

    }

    /**
     * Activates exactly the given direct child and clears every other attached child, so selectors
     * can style the item that holds focus.
     */
    private void markActivated(View child){
        for(int i=0;i < getChildCount();i++){
            View view = getChildAt(i);
            if(view == child){
                view.setActivated(true);
            }else{
                view.setActivated(false);
            }
        }

    }

    /**
     * Splits the padded width evenly with integer division, e.g. width 1000, padding 20 each side,
     * 4 columns gives 960 / 4 = 240.
     */
    private int calcItemWidth(int measureWidth) {
        return (measureWidth - getPaddingLeft() - getPaddingRight()) / pageColumn;
    }

    /**
     * Adds one pixel to each row's share, e.g. height 600, no padding, 3 rows gives 600 / 3 + 1 =
     * 201, so three rows take 603 px.
     */
    private int calcItemHeight(int measureHeight) {
        return (measureHeight - getPaddingTop() - getPaddingBottom()) / pageRow + 1;
    }

    /**
     * The span count is taken from pageColumn only when the manager is built, so a later
     * setPageColumn does not change the columns of an existing manager.
     */
    private LayoutManager getOrCreateLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), pageColumn, RecyclerView.VERTICAL, false) {
               @Override
                public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
                   // If the scroll throws, the exception is dropped and 0 is returned, meaning no
                   // distance was consumed.
                   try {
                       state.getRemainingScrollVertical();
                       return super.scrollVerticallyBy(dy, recycler, state);
                   }catch (Exception ex){
                   }
                   return 0;
                }

                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    // Lays out an extra view height of items beyond the visible area, or 1024 px
                    // before the view has a height, so that items past the current page already
                    // exist when focus moves.
                    int height = FitSizeGridRecyclerView .this.getHeight();
                    return height > 0 ? height : 1024;
                }


                @Override
                public boolean onRequestChildFocus(@NonNull RecyclerView parent, @NonNull State state, @NonNull View child, @Nullable View focused) {
                    return super.onRequestChildFocus(parent, state, child, focused);
                }

                // Turning predictive animations off means changes are laid out without a
                // pre-layout pass for appearing items.
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            };
        }
        return layoutManager;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super.onDetachedFromWindow, while getViewTreeObserver still returns the
        // window's observer that the listener was added to.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused,direction);

        // On vertical moves inside this list, keep focus on the same child id in the next item
        if(direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            if (getFocusedChild() != null) {
                // The candidate's enclosing item is looked up by the class of the currently
                // focused child, and inside that item the view with preFocusedId is chosen.
                boolean inChild = FocusUtils.isWithin(view,this);
                if (inChild) {
                    if (preFocusedId != -1) {
                        View targetView = FocusUtils.findAncestor(view, getFocusedChild().getClass());
                        if (null != targetView) {
                            targetView = targetView.findViewById(preFocusedId);
                            if (null != targetView) {
                                return targetView;
                            }
                        }
                    }
                }
            }
        }
        return view;
    }


    public int getPreFocusedId() {
        return preFocusedId;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }


    @Override
    public void setActivated(boolean activated) {
        dispatchSetActivated(activated);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutManager() == null) {
            setLayoutManager(getOrCreateLayoutManager());
        }


        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Sizes are taken from the spec size whatever its mode, so an UNSPECIFIED spec of 0 gives
        // items of zero or negative size.
        itemWidth = calcItemWidth(measureWidth);
        itemHeight = calcItemHeight(measureHeight);

        // Layout params are reset only when they differ, which avoids setLayoutParams calls that
        // would each request another layout.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp.width != itemWidth || lp.height != itemHeight) {
                lp.width = itemWidth;
                lp.height = itemHeight;
                child.setLayoutParams(lp);
            }
        }

        // Makes both specs EXACTLY and keeps the sizes. An UNSPECIFIED or AT_MOST spec becomes
        // EXACTLY at the same size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocused) {


        return super.onRequestFocusInDescendants(direction, previouslyFocused);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);


        ViewHolder viewHolder = findContainingViewHolder(child);
        // getAdapterPosition can itself return -1 while adapter updates are pending.
        if (null != viewHolder)
            focusAdapterPosition = viewHolder.getAdapterPosition();
        else
            focusAdapterPosition = -1;
        markActivated(child);

        // May store View.NO_ID when the focused view has no id, and focusSearch then keeps the
        // default result.
        preFocusedId = focused.getId();

    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
    }

    @Nullable
    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * @param currentPage index start 0
     */
    public void scrollToPage(int currentPage) {
        stopScroll();
        int countPerPage = getItemCountPerPage();
        int scrollToPos = currentPage * countPerPage;
        if (null != layoutManager)
            layoutManager.scrollToPositionWithOffset(scrollToPos, 0);
    }

    /**
     * Returns 0 when either dimension is unset, in which case scrollToPage goes to position 0.
     */
    public int getItemCountPerPage() {
        if (pageRow == 0 || pageColumn == 0) {
            return 0;
        }
        return pageRow * pageColumn;
    }




    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = pageColumn;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getFocusAdapterPosition() {
        return focusAdapterPosition;
    }



    @Override
    public View getFocusedChild() {
        return super.getFocusedChild();
    }


}
