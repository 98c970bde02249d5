/*
 * Binds the views of the layout_karaoke_score_level_le layout to typed fields. inflate loads the
 * layout and hands its root to bind, which looks up nine child views by id and passes them, with
 * the root, to the private constructor. Callers then reach those views through the public final
 * fields and the root through getRoot. A binding is only created once every view has been found,
 * so no field is ever null; if a view is missing, bind throws a NullPointerException instead.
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

public final class LayoutKaraokeScoreLevelLeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView musicLevelA;

  @NonNull
  public final ImageView musicLevelB;

  @NonNull
  public final ImageView musicLevelC;

  @NonNull
  public final ImageView musicLevelS;

  @NonNull
  public final ImageView musicLevelSS;

  @NonNull
  public final ImageView musicLevelSSS;

  @NonNull
  public final ImageView scoreBarBg;

  @NonNull
  public final TextView scoreGetProgress;

  @NonNull
  public final TextView textScore;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all nine
   * lookups have returned non-null views.
   */
  private LayoutKaraokeScoreLevelLeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView musicLevelA, @NonNull ImageView musicLevelB,
      @NonNull ImageView musicLevelC, @NonNull ImageView musicLevelS,
      @NonNull ImageView musicLevelSS, @NonNull ImageView musicLevelSSS,
      @NonNull ImageView scoreBarBg, @NonNull TextView scoreGetProgress,
      @NonNull TextView textScore) {
    this.rootView = rootView;
    this.musicLevelA = musicLevelA;
    this.musicLevelB = musicLevelB;
    this.musicLevelC = musicLevelC;
    this.musicLevelS = musicLevelS;
    this.musicLevelSS = musicLevelSS;
    this.musicLevelSSS = musicLevelSSS;
    this.scoreBarBg = scoreBarBg;
    this.scoreGetProgress = scoreGetProgress;
    this.textScore = textScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKaraokeScoreLevelLeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout parameters from, so
    // layout_ attributes on the root are not applied, and the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelLeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the root gets layout parameters
    // that fit it, and attaching is done by hand below so that bind receives the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null for addView to
    // be reached.
    View root = inflater.inflate(R.layout.layout_karaoke_score_level_le, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelLeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks out with id still holding
    // the failing id, and the return at the end is reached only when every lookup succeeds.
    // Because lookups run in a fixed order, only the first missing view is reported: if
    // music_level_C and text_score are both absent, the message names music_level_C.
    missingId: {
      id = R.id.music_level_A;
      // findChildViewById returns a generic View type, so if a view with this id exists but is not
      // an ImageView, the assignment throws ClassCastException rather than breaking out.
      ImageView musicLevelA = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelA == null) {
        break missingId;
      }

      id = R.id.music_level_B;
      ImageView musicLevelB = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelB == null) {
        break missingId;
      }

      id = R.id.music_level_C;
      ImageView musicLevelC = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelC == null) {
        break missingId;
      }

      id = R.id.music_level_S;
      ImageView musicLevelS = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelS == null) {
        break missingId;
      }

      id = R.id.music_level_SS;
      ImageView musicLevelSS = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelSS == null) {
        break missingId;
      }

      id = R.id.music_level_SSS;
      ImageView musicLevelSSS = ViewBindings.findChildViewById(rootView, id);
      if (musicLevelSSS == null) {
        break missingId;
      }

      id = R.id.score_bar_bg;
      ImageView scoreBarBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreBarBg == null) {
        break missingId;
      }

      id = R.id.score_get_progress;
      TextView scoreGetProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreGetProgress == null) {
        break missingId;
      }

      id = R.id.text_score;
      TextView textScore = ViewBindings.findChildViewById(rootView, id);
      if (textScore == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutKaraokeScoreLevelLeBinding((RelativeLayout) rootView, musicLevelA,
          musicLevelB, musicLevelC, musicLevelS, musicLevelSS, musicLevelSSS, scoreBarBg,
          scoreGetProgress, textScore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
