/*
 * Binds the views of the layout_karaoke_score_level_percent layout to typed fields. inflate loads
 * the layout and passes its root to bind, which looks up fifteen child views by id: six gap views,
 * six music level images, a score bar background image and two text views. bind then hands these,
 * with the root, to the private constructor. An instance exists only when every lookup succeeded,
 * so each public field is non-null. The first id that is not found ends bind with a
 * NullPointerException naming that id.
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

public final class LayoutKaraokeScoreLevelPercentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six gap fields are typed as plain View, so any kind of view under these ids satisfies the
   * lookup; only their presence is checked.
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
   * Private so that instances come only from bind, which calls this after all fifteen views are
   * found.
   */
  private LayoutKaraokeScoreLevelPercentBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutKaraokeScoreLevelPercentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes get no layout parameters to apply to,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself, while parent
    // still supplies layout parameters. Attaching happens by hand just below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_karaoke_score_level_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKaraokeScoreLevelPercentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the one that failed and the
    // code after the block can name it. Lookups go gaps first, then music levels, then score
    // views; if gap_c and score_bar_bg are both missing, only gap_c is reported.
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
      // From here on the found views are assigned to ImageView or TextView, so a view with the
      // right id but the wrong type throws ClassCastException instead of the missing-view error.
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

      // Reached only when all fifteen lookups returned views; the root must be a RelativeLayout or
      // this cast throws.
      return new LayoutKaraokeScoreLevelPercentBinding((RelativeLayout) rootView, gapA, gapB, gapC,
          gapS, gapSs, gapSss, musicLevelA, musicLevelB, musicLevelC, musicLevelS, musicLevelSS,
          musicLevelSSS, scoreBarBg, scoreGetProgress, textScore);
    }
    // Runs only after a break; getResourceName turns the failing numeric id into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
