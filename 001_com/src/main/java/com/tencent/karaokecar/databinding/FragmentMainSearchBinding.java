/*
 * Declares the binding for the fragment_main_search layout. It holds public final references to
 * the layout's views and to its included loading-state binding, plus two bindable view models.
 * Static factories inflate that layout or bind an already inflated view. Subclasses implement
 * setVmSearch and setVmInput; this class only stores what the constructor and those setters
 * provide.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.RefreshLayout;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMSearchingInfo;
import com.tencent.karaokecar.viewmodel.VMSearchingInput;

public abstract class FragmentMainSearchBinding extends ViewDataBinding {

    @NonNull
    public final PercentConstraintLayout adjustWidth;
    @NonNull
    public final BannerIndicatorView2 bannerIndicator;
    @NonNull
    public final PercentConstraintLayout bottomBar;
    @NonNull
    public final EditText etSpellInput;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView ivClearInput;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final ImageView ivSearchTxt;
    /**
     * This is the binding of the included loading-state layout, not a plain view.
     */
    @NonNull
    public final CommonLoadingStateBinding loadingState;
    @NonNull
    public final PercentConstraintLayout recommendBox;
    @NonNull
    public final RefreshLayout refreshLoading;
    @NonNull
    public final RecyclerView rvSinger;
    @NonNull
    public final View singerBottom;
    @NonNull
    public final PercentConstraintLayout singerBox;
    @NonNull
    public final PercentConstraintLayout songBox;
    @NonNull
    public final FitHeightTextView tvHotSinger;
    @NonNull
    public final FitHeightTextView tvHotSong;
    @NonNull
    public final PercentConstraintLayout viewInput;
    @NonNull
    public final PercentConstraintLayout viewParent;
    @NonNull
    public final ViewPager2 vpSong;
    /**
     * Stored through the abstract setters. The getters below return it exactly as last stored,
     * which may be null.
     */
    @Bindable
    protected VMSearchingInfo mVmSearch;
    @Bindable
    protected VMSearchingInput mVmInput;

    /**
     * The view arguments come from the slots the subclass maps, and _localFieldCount is the number
     * of observable slots the subclass tracks.
     */
    protected FragmentMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PercentConstraintLayout adjustWidth, BannerIndicatorView2 bannerIndicator,
        PercentConstraintLayout bottomBar, EditText etSpellInput, ImageView iconBack,
        ImageView ivClearInput, ImageView ivSearchIcon, ImageView ivSearchTxt,
        CommonLoadingStateBinding loadingState, PercentConstraintLayout recommendBox,
        RefreshLayout refreshLoading, RecyclerView rvSinger, View singerBottom,
        PercentConstraintLayout singerBox, PercentConstraintLayout songBox,
        FitHeightTextView tvHotSinger, FitHeightTextView tvHotSong,
        PercentConstraintLayout viewInput, PercentConstraintLayout viewParent,
        ViewPager2 vpSong) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustWidth = adjustWidth;
        this.bannerIndicator = bannerIndicator;
        this.bottomBar = bottomBar;
        this.etSpellInput = etSpellInput;
        this.iconBack = iconBack;
        this.ivClearInput = ivClearInput;
        this.ivSearchIcon = ivSearchIcon;
        this.ivSearchTxt = ivSearchTxt;
        this.loadingState = loadingState;
        this.recommendBox = recommendBox;
        this.refreshLoading = refreshLoading;
        this.rvSinger = rvSinger;
        this.singerBottom = singerBottom;
        this.singerBox = singerBox;
        this.songBox = songBox;
        this.tvHotSinger = tvHotSinger;
        this.tvHotSong = tvHotSong;
        this.viewInput = viewInput;
        this.viewParent = viewParent;
        this.vpSong = vpSong;
    }

    /**
     * Abstract: the concrete binding decides how a new search model reaches the views.
     */
    public abstract void setVmSearch(@Nullable VMSearchingInfo vmSearch);
    @Nullable
    public VMSearchingInfo getVmSearch() {
        return mVmSearch;
    }

    /**
     * Abstract for the same reason, for the input model.
     */
    public abstract void setVmInput(@Nullable VMSearchingInput vmInput);
    @Nullable
    public VMSearchingInput getVmInput() {
        return mVmInput;
    }

    @NonNull
    public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_main_search and returns the binding for it;
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above but with no parent, so the layout params of the root view are not resolved
        // against a container.
        return ViewDataBinding.<FragmentMainSearchBinding>inflateInternal(inflater, R.layout.fragment_main_search, null, false, component);
    }
    @Deprecated
    public static FragmentMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already inflated view of this layout; the cast relies on the
        // view coming from fragment_main_search.
        return (FragmentMainSearchBinding)bind(component, view, R.layout.fragment_main_search);
    }
}
