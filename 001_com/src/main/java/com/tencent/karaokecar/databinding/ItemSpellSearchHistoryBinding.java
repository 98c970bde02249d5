/*
 * Holds the two views of the item_spell_search_history layout, the root constraint layout and the
 * search text, and offers static factories to inflate or bind that layout. It declares no bindable
 * values, so callers fill the text view themselves through the public field. Every factory funnels
 * into the variants that take a component, and those call ViewDataBinding with the layout id.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemSpellSearchHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.tencent.karaokecar.layout.PercentConstraintLayout constraintView;
    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * Stores the views that a subclass resolved; the local field count is forwarded unchanged to
     * ViewDataBinding.
     */
    protected ItemSpellSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tencent.karaokecar.layout.PercentConstraintLayout constraintView
        , android.widget.TextView tvSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintView = constraintView;
        this.tvSearch = tvSearch;
    }

    /**
     * Inflates through the default binding component; attachToRoot decides whether the view is
     * added to root.
     */
    @NonNull
    public static ItemSpellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ItemSpellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view instead of inflating a new one.
     */
    public static ItemSpellSearchHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSpellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSpellSearchHistoryBinding>inflateInternal(inflater, com.tencent.karaokecar.R.layout.item_spell_search_history, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSpellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSpellSearchHistoryBinding>inflateInternal(inflater, com.tencent.karaokecar.R.layout.item_spell_search_history, null, false, component);
    }
    @Deprecated
    public static ItemSpellSearchHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds against the layout id and casts the result to this type.
        return (ItemSpellSearchHistoryBinding)bind(component, view, com.tencent.karaokecar.R.layout.item_spell_search_history);
    }
}
