/*
 * Declares the view references and bindable variables for the E245 playing-list row, plus the
 * static entry points that inflate or attach the item_playing_list_e245 layout. inflate and bind
 * reach that layout through ViewDataBinding.inflateInternal or the base bind method, which return
 * the binding object matched to the layout. Every setter is abstract, so the concrete class can
 * mark its own dirty bits and request a rebind; the getters here just return the stored fields.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one.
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

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public abstract class ItemPlayingListE245Binding extends ViewDataBinding {

    @NonNull
    public final View itemBackground;
    @NonNull
    public final ImageView ivInList;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ImageView songAddTop;
    @NonNull
    public final PercentConstraintLayout songBox;
    @NonNull
    public final ImageView songCollection;
    @NonNull
    public final ImageView songEditCheck;
    @NonNull
    public final ImageView songItemHeadImg;
    @NonNull
    public final PercentConstraintLayout songItemLayout;
    @NonNull
    public final ImageView songSinging;
    @NonNull
    public final ImageView songSingingStatus;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final ImageView tvSongScore;
    @NonNull
    public final TextView tvSongSingerName;

    @Bindable
    protected UserAction<SongToPlay> mUserAction;
    @Bindable
    protected Boolean mIsSinging;
    @Bindable
    protected Boolean mShowTop;
    @Bindable
    protected Boolean mIsEditMode;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected SongToPlay mSong;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view arguments must come in this
     * parameter order, since each is stored into the field of the same name.
     */
    protected ItemPlayingListE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
        View itemBackground, ImageView ivInList, ImageView ivVip, ImageView songAddTop,
        PercentConstraintLayout songBox, ImageView songCollection, ImageView songEditCheck,
        ImageView songItemHeadImg, PercentConstraintLayout songItemLayout, ImageView songSinging,
        ImageView songSingingStatus, TextView tvSongName, ImageView tvSongScore,
        TextView tvSongSingerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBackground = itemBackground;
        this.ivInList = ivInList;
        this.ivVip = ivVip;
        this.songAddTop = songAddTop;
        this.songBox = songBox;
        this.songCollection = songCollection;
        this.songEditCheck = songEditCheck;
        this.songItemHeadImg = songItemHeadImg;
        this.songItemLayout = songItemLayout;
        this.songSinging = songSinging;
        this.songSingingStatus = songSingingStatus;
        this.tvSongName = tvSongName;
        this.tvSongScore = tvSongScore;
        this.tvSongSingerName = tvSongSingerName;
    }

    /**
     * Setters are abstract because the implementation must also flag the change and request a
     * rebind. Assigning mUserAction directly would change the field without refreshing any view.
     */
    public abstract void setUserAction(@Nullable UserAction<SongToPlay> userAction);

    @Nullable
    public UserAction<SongToPlay> getUserAction() {
        return mUserAction;
    }

    public abstract void setIsSinging(@Nullable Boolean isSinging);

    @Nullable
    public Boolean getIsSinging() {
        return mIsSinging;
    }

    public abstract void setShowTop(@Nullable Boolean showTop);

    @Nullable
    public Boolean getShowTop() {
        return mShowTop;
    }

    public abstract void setIsEditMode(@Nullable Boolean isEditMode);

    @Nullable
    public Boolean getIsEditMode() {
        return mIsEditMode;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setSong(@Nullable SongToPlay song);

    @Nullable
    public SongToPlay getSong() {
        return mSong;
    }

    /**
     * Inflates with no parent, using the default binding component.
     */
    @NonNull
    public static ItemPlayingListE245Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the row is added to root. With false, root only supplies layout
     * parameters, and the caller adds the returned root view itself.
     */
    @NonNull
    public static ItemPlayingListE245Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths end here or in the next overload, which names the e245 layout so
     * inflateInternal can build the matching binding.
     */
    @Deprecated
    @NonNull
    public static ItemPlayingListE245Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlayingListE245Binding>inflateInternal(inflater, R.layout.item_playing_list_e245, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, with no parent and no attaching.
     */
    @Deprecated
    @NonNull
    public static ItemPlayingListE245Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPlayingListE245Binding>inflateInternal(inflater, R.layout.item_playing_list_e245, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemPlayingListE245Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlayingListE245Binding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view passed in must come from
        // item_playing_list_e245.
        return (ItemPlayingListE245Binding)bind(component, view, R.layout.item_playing_list_e245);
    }
}
