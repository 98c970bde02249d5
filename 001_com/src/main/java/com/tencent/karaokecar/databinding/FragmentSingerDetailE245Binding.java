/*
 * Declares the views of the fragment_singer_detail_e245 layout and the singerSong variable, plus
 * static factories that either inflate that layout or attach to an existing view tree. Each
 * factory returns the binding for that layout and delegates to inflateInternal or bind with its
 * resource id. Subclasses supply setSingerSong and the actual binding logic.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.viewmodel.VMSingerSong;

public abstract class FragmentSingerDetailE245Binding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final PercentConstraintLayout layout;
    /**
     * Binding of the included load layout, not a plain view; the implementing class forwards
     * lifecycle and refresh calls to it.
     */
    @NonNull
    public final ViewLoadLayoutBinding loadLayout;
    @NonNull
    public final ImageView singerCoverIv;
    @NonNull
    public final TextView singerName;
    @NonNull
    public final TextView songNumberTv;
    @NonNull
    public final RecyclerView songRv;
    @NonNull
    public final TextView topTitleTv;
    @Bindable
    protected VMSingerSong mSingerSong;

    /**
     * _localFieldCount tells the base class how many observables this binding may listen to; the
     * view arguments are stored as-is in the public fields.
     */
    protected FragmentSingerDetailE245Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv,
            PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout, ImageView singerCoverIv,
            TextView singerName, TextView songNumberTv, RecyclerView songRv, TextView topTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.layout = layout;
        this.loadLayout = loadLayout;
        this.singerCoverIv = singerCoverIv;
        this.singerName = singerName;
        this.songNumberTv = songNumberTv;
        this.songRv = songRv;
        this.topTitleTv = topTitleTv;
    }

    public abstract void setSingerSong(@Nullable VMSingerSong singerSong);

    @Nullable
    public VMSingerSong getSingerSong() {
        // Null until setSingerSong is called, or when null was set.
        return mSingerSong;
    }

    @NonNull
    public static FragmentSingerDetailE245Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, then takes the same path as the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSingerDetailE245Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached (root null, attachToRoot false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSingerDetailE245Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for
        // fragment_singer_detail_e245.
        return ((FragmentSingerDetailE245Binding)inflateInternal(inflater, R.layout.fragment_singer_detail_e245, null, false, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static FragmentSingerDetailE245Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((FragmentSingerDetailE245Binding)inflateInternal(inflater, R.layout.fragment_singer_detail_e245, root, attachToRoot, bindingComponent));
    }

    public static FragmentSingerDetailE245Binding bind(@NonNull View view) {
        // Binds to views that are already inflated from fragment_singer_detail_e245 rather than
        // inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSingerDetailE245Binding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return ((FragmentSingerDetailE245Binding)bind(bindingComponent, view, R.layout.fragment_singer_detail_e245));
    }
}
