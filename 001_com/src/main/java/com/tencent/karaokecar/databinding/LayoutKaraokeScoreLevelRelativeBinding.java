/*
 * Binds the views of the layout_karaoke_score_level_relative layout to typed fields, looking up
 * the same fifteen ids, in the same order, as the percent binding. inflate creates the layout and
 * passes its root to bind. bind searches below the root for each id and hands the found views to
 * the private constructor. Because construction happens only after every lookup succeeds, all
 * fields are non-null. A missing view makes bind throw a NullPointerException carrying the
 * resource name of the first id not found.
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

public final class LayoutKaraokeScoreLevelRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Gap fields are plain View, so the lookup accepts any view type under these ids and only checks
   * that one exists.
   */
  @NonNull
  public final View gapA;

  @NonNull
  public final View gapB;

  @NonNull
  public final View gapC;

  @NonNull
  public final View gapS;

  @NonNull
  public final View gapSs;

  @NonNull
  public final View gapSss;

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
   * Private: bind is the only caller, and it calls this only once all fifteen views are non-null.
   */
  private LayoutKaraokeScoreLevelRelativeBinding(@NonNull RelativeLayout rootView,
      @NonNull View gapA, @NonNull View gapB, @NonNull View gapC, @NonNull View gapS,
      @NonNull View gapSs, @NonNull View gapSss, @NonNull ImageView musicLevelA,
      @NonNull ImageView musicLevelB, @NonNull ImageView musicLevelC, @NonNull ImageView musicLevelS,
      @NonNull ImageView musicLevelSS, @NonNull ImageView musicLevelSSS,
      @NonNull ImageView scoreBarBg, @NonNull TextView scoreGetProgress,
      @NonNull TextView textScore) {
    this.rootView = rootView;
    this.gapA = gapA;
    this.gapB = gapB;
    this.gapC = gapC;
    this.gapS = gapS;
    this.gapSs = gapSs;
    this.gapSss = gapSss;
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
  public static LayoutKaraokeScoreLevelRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive the root's layout parameters from, so its
    // layout_ attributes are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, while parent
    // still shapes the root's layout parameters. The manual addView that follows needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_karaoke_score_level_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelRelativeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Exiting the labeled block early skips the return and falls through to the throw below, with
    // id set to the lookup that failed. Since checks run top to bottom, a layout missing both
    // gap_sss and text_score reports gap_sss only.
    missingId: {
      id = R.id.gap_a;
      View gapA = ViewBindings.findChildViewById(rootView, id);
      if (gapA == null) {
        break missingId;
      }

      id = R.id.gap_b;
      View gapB = ViewBindings.findChildViewById(rootView, id);
      if (gapB == null) {
        break missingId;
      }

      id = R.id.gap_c;
      View gapC = ViewBindings.findChildViewById(rootView, id);
      if (gapC == null) {
        break missingId;
      }

      id = R.id.gap_s;
      View gapS = ViewBindings.findChildViewById(rootView, id);
      if (gapS == null) {
        break missingId;
      }

      id = R.id.gap_ss;
      View gapSs = ViewBindings.findChildViewById(rootView, id);
      if (gapSs == null) {
        break missingId;
      }

      id = R.id.gap_sss;
      View gapSss = ViewBindings.findChildViewById(rootView, id);
      if (gapSss == null) {
        break missingId;
      }

      id = R.id.music_level_A;
      // These assignments cast the generic result to ImageView, and later to TextView; a view of
      // another type under the id throws ClassCastException here.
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

      // The inflated root must be a RelativeLayout for this cast to succeed.
      return new LayoutKaraokeScoreLevelRelativeBinding((RelativeLayout) rootView, gapA, gapB, gapC,
          gapS, gapSs, gapSss, musicLevelA, musicLevelB, musicLevelC, musicLevelS, musicLevelSS,
          musicLevelSSS, scoreBarBg, scoreGetProgress, textScore);
    }
    // Only reachable via a break. getResourceName gives the id's package:type/name form, so the
    // error names the missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
