/*
 * Supplies the item count and views to a PageListView, which registers itself through attach so
 * that notifyDataSetChanged rebuilds its current page.
 */
package com.lordaren.ktv.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a PageListView. notifyDataSetChanged redraws the page shown.
 */
public abstract class PageAdapter {
    private PageListView listView;

    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    void attach(PageListView listView) {
        this.listView = listView;
    }

    public void notifyDataSetChanged() {
        // Does nothing until setAdapter has attached a list.
        if (listView != null) {
            listView.refresh();
        }
    }
}
