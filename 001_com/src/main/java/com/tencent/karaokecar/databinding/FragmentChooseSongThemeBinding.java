/*
 * Finds and holds the views of the song-theme layout without the data binding runtime. inflate
 * inflates fragment_choose_song_theme and hands the root to bind, which looks up each required
 * child by id. It builds the holder only when all of them are found. The root itself serves as
 * themeLayout, so the holder stores the same view as both rootView and themeLayout.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class FragmentChooseSongThemeBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final Button allAddBtn;

  @NonNull
  public final ImageView themeCollectIv;

  @NonNull
  public final PercentConstraintLayout themeLayout;

  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public final TextView themeTitleTv;

  private FragmentChooseSongThemeBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull Button allAddBtn, @NonNull ImageView themeCollectIv,
      @NonNull PercentConstraintLayout themeLayout, @NonNull RecyclerView themeRv,
      @NonNull TextView themeTitleTv) {
    this.rootView = rootView;
    this.allAddBtn = allAddBtn;
    this.themeCollectIv = themeCollectIv;
    this.themeLayout = themeLayout;
    this.themeRv = themeRv;
    this.themeTitleTv = themeTitleTv;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSongThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent's layout params still apply; the view is added by
    // hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_song_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSongThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id searched last, so
    // the error names the first missing view, for example theme_rv when the list is absent.
    missingId: {
      id = R.id.all_add_btn;
      Button allAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (allAddBtn == null) {
        break missingId;
      }

      id = R.id.theme_collect_iv;
      ImageView themeCollectIv = ViewBindings.findChildViewById(rootView, id);
      if (themeCollectIv == null) {
        break missingId;
      }

      // This is not a lookup: the root must itself be a PercentConstraintLayout, or this cast
      // throws.
      PercentConstraintLayout themeLayout = (PercentConstraintLayout) rootView;

      id = R.id.theme_rv;
      RecyclerView themeRv = ViewBindings.findChildViewById(rootView, id);
      if (themeRv == null) {
        break missingId;
      }

      id = R.id.theme_title_tv;
      TextView themeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTv == null) {
        break missingId;
      }

      return new FragmentChooseSongThemeBinding((PercentConstraintLayout) rootView, allAddBtn,
          themeCollectIv, themeLayout, themeRv, themeTitleTv);
    }
    // Reached only through a break; turns the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
