/*
 * Gives typed access to the banner item layout. inflate builds the view, and bind finds the single
 * banner ImageView by id, throwing NullPointerException with the resource name when it is missing.
 * The root is cast to PercentConstraintLayout and returned by getRoot.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class ItemChooseSongBannerBinding implements ViewBinding {

  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  private ItemChooseSongBannerBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull ImageView bannerIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSongBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root comes back; it is added to the parent only when
    // asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_song_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSongBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing banner breaks out of this block to the error path, so any returned binding holds a
    // non-null banner view.
    missingId: {
      id = R.id.banner_iv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      return new ItemChooseSongBannerBinding((PercentConstraintLayout) rootView, bannerIv);
    }
    // id still holds R.id.banner_iv here, which gives the message its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
