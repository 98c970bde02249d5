/*
 * Declares an abstract binding for the dialog_playing_list_main_e245 layout. It holds final
 * references to eleven views and six bindable values, provides a getter for each value and leaves
 * each setter to a subclass. The static inflate methods inflate the layout and cast the binding
 * data binding creates for it, while bind attaches to a view already inflated from that layout.
 * The variants without a component argument pass DataBindingUtil.getDefaultComponent(), and the
 * ones that take a component are marked deprecated.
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

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentRadioGroup;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMPlayList;

/**
 * A subclass must implement all six setters; the getters only return the protected fields and
 * never read anything back from the views.
 */
public abstract class DialogPlayingListMainE245Binding extends ViewDataBinding {
    /**
     * These view references are set once in the constructor and stay the same for the life of the
     * binding.
     */
    @NonNull
    public final FitHeightTextView btnBeginToSelect;
    @NonNull
    public final PercentConstraintLayout dialogFragmentReplace;
    @NonNull
    public final ImageView emptyIv;
    @NonNull
    public final PercentConstraintLayout emptyView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final RadioButton radioSelected;
    @NonNull
    public final RadioButton radioSinged;
    @NonNull
    public final PercentRadioGroup radiogroup;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final TextView tvDone;
    @Bindable
    protected Boolean mIsPlayingList;
    @Bindable
    protected Integer mPlayedSongNum;
    @Bindable
    protected Integer mPlayingSongNum;
    @Bindable
    protected Integer mSongNum;
    @Bindable
    protected SongToPlay mSongPlaying;
    @Bindable
    protected VMPlayList mVmPlayList;

    protected DialogPlayingListMainE245Binding(Object _bindingComponent, View _root, int _localFieldCount, FitHeightTextView btnBeginToSelect, PercentConstraintLayout dialogFragmentReplace, ImageView emptyIv, PercentConstraintLayout emptyView, ImageView ivClose, ImageView ivSetting, RadioButton radioSelected, RadioButton radioSinged, PercentRadioGroup radiogroup, TextView tvDel, TextView tvDone) {
        // Only stores its arguments; no view is read or bound here, so binding starts later in the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBeginToSelect = btnBeginToSelect;
        this.dialogFragmentReplace = dialogFragmentReplace;
        this.emptyIv = emptyIv;
        this.emptyView = emptyView;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.radioSelected = radioSelected;
        this.radioSinged = radioSinged;
        this.radiogroup = radiogroup;
        this.tvDel = tvDel;
        this.tvDone = tvDone;
    }

    @Nullable
    public Boolean getIsPlayingList() {
        // Returns the stored field unchanged, null included.
        return mIsPlayingList;
    }

    public abstract void setIsPlayingList(@Nullable Boolean isPlayingList);

    @Nullable
    public Integer getPlayedSongNum() {
        return mPlayedSongNum;
    }

    public abstract void setPlayedSongNum(@Nullable Integer playedSongNum);

    @Nullable
    public Integer getPlayingSongNum() {
        return mPlayingSongNum;
    }

    public abstract void setPlayingSongNum(@Nullable Integer playingSongNum);

    @Nullable
    public Integer getSongNum() {
        return mSongNum;
    }

    public abstract void setSongNum(@Nullable Integer songNum);

    @Nullable
    public SongToPlay getSongPlaying() {
        return mSongPlaying;
    }

    public abstract void setSongPlaying(@Nullable SongToPlay songPlaying);

    @Nullable
    public VMPlayList getVmPlayList() {
        return mVmPlayList;
    }

    public abstract void setVmPlayList(@Nullable VMPlayList vmPlayList);

    @NonNull
    public static DialogPlayingListMainE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPlayingListMainE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing a binding that is a subclass of this type.
        return ((DialogPlayingListMainE245Binding)(ViewDataBinding.inflateInternal(inflater, R.layout.dialog_playing_list_main_e245, root, attachToRoot, component)));
    }

    @NonNull
    public static DialogPlayingListMainE245Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root view gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPlayingListMainE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((DialogPlayingListMainE245Binding)(ViewDataBinding.inflateInternal(inflater, R.layout.dialog_playing_list_main_e245, null, false, component)));
    }

    public static DialogPlayingListMainE245Binding bind(@NonNull View view) {
        // Scans the tree of an existing view instead of inflating the layout again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlayingListMainE245Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which binding class to build for the given view.
        return ((DialogPlayingListMainE245Binding)(ViewDataBinding.bind(component, view, R.layout.dialog_playing_list_main_e245)));
    }
}
