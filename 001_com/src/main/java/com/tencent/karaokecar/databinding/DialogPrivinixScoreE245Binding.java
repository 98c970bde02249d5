/*
 * Gives callers typed access to the score dialog's buttons, images and text views, and to two
 * bindable values: a SongInfo and a nullable Integer count. Every static factory passes
 * R.layout.dialog_privinix_score_e245 to the data binding library, either to inflate the layout or
 * to attach to an existing view, and the library returns the concrete instance. The getters return
 * the protected fields unchanged, so they reflect whatever the subclass setters last stored.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.SongInfo;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.view.GradientColorTextView;

/**
 * Base binding for the dialog_privinix_score_e245 layout. The public fields hold views that have ids.
 * The song and songNum variables are set through abstract setters, and
 * DialogPrivinixScoreE245BindingImpl implements them to schedule a rebind.
 */
public abstract class DialogPrivinixScoreE245Binding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivInList;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView songItemHeadImg;

  @NonNull
  public final ImageView songSinging;

  @NonNull
  public final GradientColorTextView tvScore;

  @NonNull
  public final FitHeightTextView tvScoreDetail;

  @NonNull
  public final FitHeightTextView tvSongName;

  @NonNull
  public final ImageView tvSongScore;

  @NonNull
  public final FitHeightTextView tvSongSingerName;

  @NonNull
  public final View vSongBg;

  @Bindable
  protected SongInfo mSong;

  /**
   * Boxed, so null is a possible value. DialogPrivinixScoreE245BindingImpl treats null the same as
   * a count of zero or less when it chooses the left button text.
   */
  @Bindable
  protected Integer mSongNum;

  /**
   * Thirteen views arrive in a fixed order, and each is kept in a final field. Several parameters
   * share a type, such as six ImageViews and three FitHeightTextViews, so a caller that swaps two
   * of them compiles but binds the wrong views.
   */
  protected DialogPrivinixScoreE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft, Button btnRight, ImageView iconBack, ImageView ivInList, ImageView ivVip,
      ImageView songItemHeadImg, ImageView songSinging, GradientColorTextView tvScore,
      FitHeightTextView tvScoreDetail, FitHeightTextView tvSongName, ImageView tvSongScore,
      FitHeightTextView tvSongSingerName, View vSongBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iconBack = iconBack;
    this.ivInList = ivInList;
    this.ivVip = ivVip;
    this.songItemHeadImg = songItemHeadImg;
    this.songSinging = songSinging;
    this.tvScore = tvScore;
    this.tvScoreDetail = tvScoreDetail;
    this.tvSongName = tvSongName;
    this.tvSongScore = tvSongScore;
    this.tvSongSingerName = tvSongSingerName;
    this.vSongBg = vSongBg;
  }

  /**
   * getSongNum reads mSongNum, so an implementation must store the value there to keep the getter
   * and the views consistent.
   */
  public abstract void setSongNum(@Nullable Integer songNum);

  @Nullable
  public Integer getSongNum() {
    return mSongNum;
  }

  public abstract void setSong(@Nullable SongInfo song);

  @Nullable
  public SongInfo getSong() {
    return mSong;
  }

  @NonNull
  public static DialogPrivinixScoreE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivinixScoreE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrivinixScoreE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_privinix_score_e245. When attachToRoot is true, the view is added to
    // root.
    return ViewDataBinding.<DialogPrivinixScoreE245Binding>inflateInternal(inflater, R.layout.dialog_privinix_score_e245, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPrivinixScoreE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<DialogPrivinixScoreE245Binding>inflateInternal(inflater, R.layout.dialog_privinix_score_e245, null, false, component);
  }

  /**
   * The view must come from dialog_privinix_score_e245, or the cast and the view lookup do not line
   * up.
   */
  public static DialogPrivinixScoreE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivinixScoreE245Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivinixScoreE245Binding)bind(component, view, R.layout.dialog_privinix_score_e245);
  }
}
