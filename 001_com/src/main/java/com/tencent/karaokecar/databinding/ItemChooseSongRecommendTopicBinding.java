/*
 * Plain view binding for the item_choose_song_recommend_topic layout, whose root is a CardView.
 * inflate creates the layout and bind looks up four child views by id, throwing as soon as one is
 * absent. There are no bound variables; callers set text and images on the public fields
 * themselves.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.karaokecar.R;

public final class ItemChooseSongRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mineProductTv;

  @NonNull
  public final TextView recommendContentTv1;

  @NonNull
  public final TextView recommendContentTv2;

  @NonNull
  public final ImageView reommendIv;

  private ItemChooseSongRecommendTopicBinding(@NonNull CardView rootView,
      @NonNull TextView mineProductTv, @NonNull TextView recommendContentTv1,
      @NonNull TextView recommendContentTv2, @NonNull ImageView reommendIv) {
    this.rootView = rootView;
    this.mineProductTv = mineProductTv;
    this.recommendContentTv1 = recommendContentTv1;
    this.recommendContentTv2 = recommendContentTv2;
    this.reommendIv = reommendIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSongRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent must be non-null
    // when attachToParent is true; bind receives the new root either way.
    View root = inflater.inflate(R.layout.item_choose_song_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSongRecommendTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id, which the message below names.
    missingId: {
      id = R.id.mine_product_tv;
      TextView mineProductTv = ViewBindings.findChildViewById(rootView, id);
      if (mineProductTv == null) {
        break missingId;
      }

      id = R.id.recommend_content_tv_1;
      TextView recommendContentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentTv1 == null) {
        break missingId;
      }

      id = R.id.recommend_content_tv_2;
      TextView recommendContentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentTv2 == null) {
        break missingId;
      }

      id = R.id.reommend_iv;
      ImageView reommendIv = ViewBindings.findChildViewById(rootView, id);
      if (reommendIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; the four found views go straight
      // into the final fields.
      return new ItemChooseSongRecommendTopicBinding((CardView) rootView, mineProductTv,
          recommendContentTv1, recommendContentTv2, reommendIv);
    }
    // getResourceName turns the numeric id into its resource name; for example a missing
    // mine_product_tv gives a name ending in id/mine_product_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
