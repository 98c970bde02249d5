/*
 * Declares typed references to the views of the fragment_theme_detail layout, including the nested
 * loadLayout binding, plus the bindable VMThemeDetail, leaving setViewModel to a subclass. Every
 * inflate overload reaches ViewDataBinding.inflateInternal and every bind overload reaches
 * ViewDataBinding.bind with that layout id, using DataBindingUtil's default component when none is
 * given.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.RefreshLayout;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.viewmodel.VMThemeDetail;

public abstract class FragmentThemeDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final BannerIndicatorView2 bannerIndicator;

    @NonNull
    public final View leftContainer;

    /**
     * A binding object for an included layout, not a view, so its own views are reached through
     * it.
     */
    @NonNull
    public final ViewLoadLayoutBinding loadLayout;

    @NonNull
    public final RefreshLayout refreshLoading;

    @NonNull
    public final ImageView themeIv;

    @NonNull
    public final TextView themeMiddleTitleTv;

    @NonNull
    public final ViewPager2 themeVp;

    @NonNull
    public final TextView topTitleTv;

    /**
     * Set only through the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected VMThemeDetail mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass listens to;
     * the views are stored exactly as passed.
     */
    protected FragmentThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIv, BannerIndicatorView2 bannerIndicator, View leftContainer,
        ViewLoadLayoutBinding loadLayout, RefreshLayout refreshLoading, ImageView themeIv,
        TextView themeMiddleTitleTv, ViewPager2 themeVp, TextView topTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.bannerIndicator = bannerIndicator;
        this.leftContainer = leftContainer;
        this.loadLayout = loadLayout;
        this.refreshLoading = refreshLoading;
        this.themeIv = themeIv;
        this.themeMiddleTitleTv = themeMiddleTitleTv;
        this.themeVp = themeVp;
        this.topTitleTv = topTitleTv;
    }

    public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

    @Nullable
    public VMThemeDetail getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root; the returned binding
        // always wraps the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThemeDetailBinding bind(@NonNull View view) {
        // The view must be inflated from fragment_theme_detail, the layout id this bind passes
        // down.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentThemeDetailBinding>inflateInternal(inflater, R.layout.fragment_theme_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return ViewDataBinding.<FragmentThemeDetailBinding>inflateInternal(inflater, R.layout.fragment_theme_detail, null, false, component);
    }

    @Deprecated
    public static FragmentThemeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentThemeDetailBinding)bind(component, view, R.layout.fragment_theme_detail);
    }
}
