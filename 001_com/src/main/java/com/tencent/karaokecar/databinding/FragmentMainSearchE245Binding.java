/*
 * Declares the typed binding for the fragment_main_search_e245 layout. Its public final fields
 * hold the views and the nested loading-state binding that the generated implementation passes in.
 * Two bindable view-model fields back the getters; subclasses implement the setters. Static
 * inflate and bind helpers go through ViewDataBinding, using either the default binding component
 * or one passed in, and cast the result to this type.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245;
import com.tencent.karaokecar.viewmodel.VMSearchingInput;

/**
 * DataBinder subclass
 */
public abstract class FragmentMainSearchE245Binding extends ViewDataBinding {
    @NonNull
    public final EditText etSpellInput;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView ivClearInput;
    @NonNull
    public final ImageView ivIconSearch;
    /**
     * This is a binding for an included layout, not a view; the loading state is driven through
     * its setters.
     */
    @NonNull
    public final CommonLoadingStateBinding loadingState;
    @NonNull
    public final RecyclerView rvSearch;
    @NonNull
    public final PercentConstraintLayout searchAndBackBox;
    @NonNull
    public final PercentConstraintLayout searchInputBox;
    @NonNull
    public final PercentConstraintLayout viewParent;

    /**
     * _localFieldCount is the number of observables the subclass tracks. Every field is assigned
     * once here and cannot change afterwards.
     */
    protected FragmentMainSearchE245Binding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSpellInput
        , ImageView iconBack
        , ImageView ivClearInput
        , ImageView ivIconSearch
        , CommonLoadingStateBinding loadingState
        , RecyclerView rvSearch
        , PercentConstraintLayout searchAndBackBox
        , PercentConstraintLayout searchInputBox
        , PercentConstraintLayout viewParent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSpellInput = etSpellInput;
        this.iconBack = iconBack;
        this.ivClearInput = ivClearInput;
        this.ivIconSearch = ivIconSearch;
        this.loadingState = loadingState;
        this.rvSearch = rvSearch;
        this.searchAndBackBox = searchAndBackBox;
        this.searchInputBox = searchInputBox;
        this.viewParent = viewParent;
    }
    /**
     * Only the subclass decides whether setting this value triggers a rebind.
     */
    public abstract void setVmInput(@Nullable VMSearchingInput VmInput);
    @Nullable
    public VMSearchingInput getVmInput() {
        return mVmInput;
    }
    public abstract void setVmSearch(@Nullable VMSearchInfoE245 VmSearch);
    @Nullable
    public VMSearchInfoE245 getVmSearch() {
        return mVmSearch;
    }
    /**
     * Written by the subclass setters and returned unchanged by the getters above.
     */
    @Bindable
    protected VMSearchingInput mVmInput;
    @Bindable
    protected VMSearchInfoE245 mVmSearch;
    @NonNull
    public static FragmentMainSearchE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMainSearchE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMainSearchE245Binding)ViewDataBinding.inflateInternal(inflater
            , R.layout.fragment_main_search_e245, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainSearchE245Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMainSearchE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so the inflated views are not attached to any
        // parent.
        return (FragmentMainSearchE245Binding)ViewDataBinding.inflateInternal(inflater
            , R.layout.fragment_main_search_e245, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout, instead of inflating a new one.
     */
    public static FragmentMainSearchE245Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainSearchE245Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMainSearchE245Binding)bind(bindingComponent, view, R.layout.fragment_main_search_e245);
    }
}
