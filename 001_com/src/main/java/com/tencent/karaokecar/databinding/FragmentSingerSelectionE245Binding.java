/*
 * Declares the typed view references and the bindable VMSingerE245 for the
 * fragment_singer_selection_e245 layout, leaving setVmSinger to a subclass that does the actual
 * binding. Every static inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, both with that layout id, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentRadioGroup;
import com.tencent.karaokecar.viewmodel.VMSingerE245;

public abstract class FragmentSingerSelectionE245Binding extends ViewDataBinding {

    @NonNull
    public final TextView allClass;

    @NonNull
    public final ImageView backIv;

    /**
     * A nested binding object for an included layout, not a plain view, so the views inside it are
     * reached through it.
     */
    @NonNull
    public final CommonLoadingStateBinding loadingState;

    @NonNull
    public final View noShow;

    @NonNull
    public final RadioButton radioAreaAll;

    @NonNull
    public final RadioButton radioAreaOther;

    @NonNull
    public final RadioButton radioEuropeAmerica;

    @NonNull
    public final RadioButton radioHkTaiwan;

    @NonNull
    public final RadioButton radioJapanKorea;

    @NonNull
    public final RadioButton radioMainLand;

    @NonNull
    public final RadioButton radioTypeAll;

    @NonNull
    public final RadioButton radioTypeFemale;

    @NonNull
    public final RadioButton radioTypeGroup;

    @NonNull
    public final RadioButton radioTypeMale;

    @NonNull
    public final PercentRadioGroup radiogroupArea;

    @NonNull
    public final PercentRadioGroup radiogroupType;

    @NonNull
    public final RecyclerView rvSingers;

    /**
     * Written by the subclass's setVmSinger; null until a model is set, and getVmSinger returns it
     * as is.
     */
    @Bindable
    protected VMSingerE245 mVmSinger;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will listen
     * to; the view arguments are stored exactly as given.
     */
    protected FragmentSingerSelectionE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView allClass, ImageView backIv, CommonLoadingStateBinding loadingState, View noShow,
        RadioButton radioAreaAll, RadioButton radioAreaOther, RadioButton radioEuropeAmerica,
        RadioButton radioHkTaiwan, RadioButton radioJapanKorea, RadioButton radioMainLand,
        RadioButton radioTypeAll, RadioButton radioTypeFemale, RadioButton radioTypeGroup,
        RadioButton radioTypeMale, PercentRadioGroup radiogroupArea, PercentRadioGroup radiogroupType,
        RecyclerView rvSingers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allClass = allClass;
        this.backIv = backIv;
        this.loadingState = loadingState;
        this.noShow = noShow;
        this.radioAreaAll = radioAreaAll;
        this.radioAreaOther = radioAreaOther;
        this.radioEuropeAmerica = radioEuropeAmerica;
        this.radioHkTaiwan = radioHkTaiwan;
        this.radioJapanKorea = radioJapanKorea;
        this.radioMainLand = radioMainLand;
        this.radioTypeAll = radioTypeAll;
        this.radioTypeFemale = radioTypeFemale;
        this.radioTypeGroup = radioTypeGroup;
        this.radioTypeMale = radioTypeMale;
        this.radiogroupArea = radiogroupArea;
        this.radiogroupType = radiogroupType;
        this.rvSingers = rvSingers;
    }

    public abstract void setVmSinger(@Nullable VMSingerE245 vmSinger);

    @Nullable
    public VMSingerE245 getVmSinger() {
        return mVmSinger;
    }

    @NonNull
    public static FragmentSingerSelectionE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root; the returned binding
        // always wraps the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSingerSelectionE245Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSingerSelectionE245Binding bind(@NonNull View view) {
        // The view must be the root of fragment_singer_selection_e245 for the result to be this
        // binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSingerSelectionE245Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through untyped and may be null.
        return ViewDataBinding.<FragmentSingerSelectionE245Binding>inflateInternal(inflater, R.layout.fragment_singer_selection_e245, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSingerSelectionE245Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSingerSelectionE245Binding>inflateInternal(inflater, R.layout.fragment_singer_selection_e245, null, false, component);
    }

    @Deprecated
    public static FragmentSingerSelectionE245Binding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type; the layout id passed ties the view to this
        // binding class.
        return (FragmentSingerSelectionE245Binding)bind(component, view, R.layout.fragment_singer_selection_e245);
    }
}
