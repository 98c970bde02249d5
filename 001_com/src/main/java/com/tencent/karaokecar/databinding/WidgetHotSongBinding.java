/*
 * Inflates the hot-song widget layout and holds typed references to its image, its two text views
 * and its RelativeLayout root. Both inflate overloads end in bind, which looks up each child by id
 * and throws naming the first id it cannot find.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;

public final class WidgetHotSongBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView songIv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout widgetLayoutRoot;

  private WidgetHotSongBinding(@NonNull RelativeLayout rootView, @NonNull ImageView songIv,
      @NonNull TextView songNameTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout widgetLayoutRoot) {
    this.rootView = rootView;
    this.songIv = songIv;
    this.songNameTv = songNameTv;
    this.titleTv = titleTv;
    this.widgetLayoutRoot = widgetLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHotSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHotSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so bind always
    // receives the inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_hot_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHotSongBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.song_iv;
      ImageView songIv = ViewBindings.findChildViewById(rootView, id);
      if (songIv == null) {
        break missingId;
      }

      id = R.id.song_name_tv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself serves as widgetLayoutRoot. A view that is not a RelativeLayout fails this
      // cast with ClassCastException rather than the missing-id error.
      RelativeLayout widgetLayoutRoot = (RelativeLayout) rootView;

      return new WidgetHotSongBinding((RelativeLayout) rootView, songIv, songNameTv, titleTv,
          widgetLayoutRoot);
    }
    // Turns the missing numeric id into its resource name for the error message, for example the
    // name of title_tv if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
