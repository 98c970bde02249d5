/*
 * Inflates or wraps the item_list_singer_album layout and exposes its RecyclerView next to the
 * layout's root. Both inflate overloads end in bind, which finds the RecyclerView by id and fails
 * by name if it is absent. The root view is used as both the binding root and viewSinger.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public final class ItemListSingerAlbumBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSinger;

  @NonNull
  public final PercentConstraintLayout viewSinger;

  private ItemListSingerAlbumBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull RecyclerView rvSinger, @NonNull PercentConstraintLayout viewSinger) {
    this.rootView = rootView;
    this.rvSinger = rvSinger;
    this.viewSinger = viewSinger;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSingerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root, so the caller sets
    // its layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSingerAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always gets the layout's
    // own root. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_list_singer_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSingerAlbumBinding bind(@NonNull View rootView) {
    // The id is recorded so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvSinger;
      RecyclerView rvSinger = ViewBindings.findChildViewById(rootView, id);
      if (rvSinger == null) {
        break missingId;
      }

      // viewSinger and rootView are one object, so a root of any other type fails this cast with
      // ClassCastException.
      PercentConstraintLayout viewSinger = (PercentConstraintLayout) rootView;

      return new ItemListSingerAlbumBinding((PercentConstraintLayout) rootView, rvSinger,
          viewSinger);
    }
    // Reached only through the break, where id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
