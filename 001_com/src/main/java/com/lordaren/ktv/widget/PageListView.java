/*
 * Lays out one page of adapter items as a vertical stack of horizontal rows, and rebuilds every
 * child on each refresh. setPageRow, setPageColumn, setAdapter and setPage all lead to refresh,
 * which clamps the page index and passes back the view last placed in each slot as convertView.
 * Left and right D-pad presses turn the page when a neighbouring page exists.
 */
package com.lordaren.ktv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list shown a page at a time: rows x columns items; the D-pad left/right (or up/down at the
 * edge) turns the page.
 */
public class PageListView extends LinearLayout {
    private PageAdapter adapter;
    private int pageRow = 1;
    private int pageColumn = 1;
    private int page = 0;
    /**
     * One cached view per slot of a page; it is reallocated when rows times columns changes.
     */
    private View[] recycled = new View[0];

    public PageListView(Context context) {
        this(context, null);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setFocusable(true);
    }

    public void setPageRow(int rows) {
        pageRow = Math.max(1, rows);
        refresh();
    }

    public void setPageColumn(int columns) {
        pageColumn = Math.max(1, columns);
        refresh();
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        page = 0;
        if (adapter != null) {
            adapter.attach(this);
        }
        refresh();
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        int count = adapter == null ? 0 : adapter.getCount();
        int perPage = pageRow * pageColumn;
        // Ceiling division: 7 items at 2x3 per page give (7+5)/6 = 2 pages; with no adapter the
        // count is 0.
        return (count + perPage - 1) / perPage;
    }

    public boolean setPage(int page) {
        // An out-of-range page, or the page already shown, returns false with no redraw.
        if (page < 0 || page >= getPageCount() || page == this.page) {
            return false;
        }
        this.page = page;
        refresh();
        return true;
    }

    void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int perPage = pageRow * pageColumn;
        if (recycled.length != perPage) {
            recycled = new View[perPage];
        }
        // Clamps after a data or layout change: 7 items at 6 per page turn page 3 into page 1;
        // with no items the page is 0.
        page = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
        int count = adapter.getCount();
        for (int r = 0; r < pageRow; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < pageColumn; c++) {
                int slot = r * pageColumn + c;
                int position = page * perPage + slot;
                // The last page may be partial; its remaining slots stay empty, and later rows are
                // still added, empty.
                if (position >= count) {
                    break;
                }
                View view = adapter.getView(position, recycled[slot], row);
                if (view == null) {
                    continue;
                }
                // A recycled view is still a child of a row dropped by removeAllViews, so it must
                // be detached before the new row can add it.
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                recycled[slot] = view;
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // setPage returns false at the first or last page, so the key then goes to normal
            // dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && setPage(page + 1)) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && setPage(page - 1)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
