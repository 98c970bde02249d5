/*
 * Declares the views of the fragment_singer_selection layout, several of them radio buttons inside
 * two PercentRadioGroup containers, along with a ViewPager2, a RefreshLayout, a banner indicator
 * and filter text, plus the vmSinger variable. The static factories inflate that layout or attach
 * to an existing view tree. Each of them delegates to inflateInternal or bind with the layout id
 * and casts the result to this type. Subclasses supply setVmSinger and the binding logic.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentRadioGroup;
import com.tencent.karaokecar.layout.RefreshLayout;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMSinger;

public abstract class FragmentSingerSelectionBinding extends ViewDataBinding {
    /**
     * Capitalised name kept as declared; other code reaches this view through this exact field
     * name.
     */
    @NonNull
    public final View EngFilter;
    @NonNull
    public final PercentConstraintLayout adjustWidth;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final BannerIndicatorView2 bannerIndicator;
    @NonNull
    public final View bottomContainer;
    @NonNull
    public final FitHeightTextView filterLetters;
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
    /**
     * The radio buttons above are separate fields, so code can reach a button directly without
     * searching the group.
     */
    @NonNull
    public final PercentRadioGroup radiogroupArea;
    @NonNull
    public final PercentRadioGroup radiogroupType;
    @NonNull
    public final RefreshLayout refreshLoading;
    /**
     * Pager view; which items it pages through is set outside this class.
     */
    @NonNull
    public final ViewPager2 singerVp;
    @NonNull
    public final FitHeightTextView topTitleTv;
    @Bindable
    protected VMSinger mVmSinger;

    /**
     * Stores each view argument unchanged in the matching public field; _localFieldCount tells the
     * base class how many observables the binding may listen to.
     */
    protected FragmentSingerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View EngFilter, PercentConstraintLayout adjustWidth, ImageView backIv, BannerIndicatorView2 bannerIndicator,
            View bottomContainer, FitHeightTextView filterLetters, RadioButton radioAreaAll,
            RadioButton radioAreaOther, RadioButton radioEuropeAmerica, RadioButton radioHkTaiwan,
            RadioButton radioJapanKorea, RadioButton radioMainLand, RadioButton radioTypeAll,
            RadioButton radioTypeFemale, RadioButton radioTypeGroup, RadioButton radioTypeMale,
            PercentRadioGroup radiogroupArea, PercentRadioGroup radiogroupType, RefreshLayout refreshLoading,
            ViewPager2 singerVp, FitHeightTextView topTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.EngFilter = EngFilter;
        this.adjustWidth = adjustWidth;
        this.backIv = backIv;
        this.bannerIndicator = bannerIndicator;
        this.bottomContainer = bottomContainer;
        this.filterLetters = filterLetters;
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
        this.refreshLoading = refreshLoading;
        this.singerVp = singerVp;
        this.topTitleTv = topTitleTv;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setVmSinger(@Nullable VMSinger vmSinger);

    @Nullable
    public VMSinger getVmSinger() {
        // Null until setVmSinger is called, or when null was set.
        return mVmSinger;
    }

    @NonNull
    public static FragmentSingerSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil, then follows the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSingerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSingerSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes root null and attachToRoot false, so layout parameters from a parent are not
        // applied.
        return ((FragmentSingerSelectionBinding)inflateInternal(inflater, R.layout.fragment_singer_selection, null, false, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static FragmentSingerSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for
        // fragment_singer_selection.
        return ((FragmentSingerSelectionBinding)inflateInternal(inflater, R.layout.fragment_singer_selection, root, attachToRoot, bindingComponent));
    }

    public static FragmentSingerSelectionBinding bind(@NonNull View view) {
        // Attaches to views already inflated from fragment_singer_selection instead of inflating
        // new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSingerSelectionBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view passed in must be the root of a fragment_singer_selection layout, since the
        // binding is looked up by that layout id.
        return ((FragmentSingerSelectionBinding)bind(bindingComponent, view, R.layout.fragment_singer_selection));
    }
}
