/*
 * Action bar view that inflates its own layout, caches its child views, and exposes setters that
 * show or hide them. Each setter switches between VISIBLE and GONE and returns this, so callers
 * can chain them as one update. After construction only the logo is visible, and clipping is
 * turned off so children may draw beyond the bar's bounds and padding.
 * getRightEdgeNavigationButton walks the root container for the last visible navigation button,
 * looking one level into child groups through findNavigationButton.
 */
package com.lordaren.ktv.plugin.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.plugin.widget.NavigationButton;

public class KtvActionBar extends FrameLayout {
    private LinearLayout rootContainer;
    private NavigationButton clearSong;
    private NavigationButton orderSong;
    private NavigationButton upsetSequence;
    private FrameLayout orderSongContainer;
    private TextView bubble;
    private ImageView ktvLogo;
    private TextView singerName;

    /**
     * Checks only direct children, from last to first, so it returns the last NavigationButton
     * among them or null; deeper descendants and the children's visibility are not examined.
     */
    private NavigationButton findNavigationButton(ViewGroup parent) {
        for (int childIdx = parent.getChildCount() - 1; childIdx >= 0; childIdx--) {
            View child = parent.getChildAt(childIdx);
            if (child instanceof NavigationButton) {
                return (NavigationButton) child;
            }
        }
        return null;
    }

    public KtvActionBar(@NonNull Context context) {
        super(context);
        initView(context, null, -1);
    }

    public KtvActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, -1);
    }

    public KtvActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflates with attachToRoot true, so the layout's views become children of this bar and
        // the lookups below can find them; the ids must exist with these view types, or the casts
        // and the visibility calls below fail.
        LayoutInflater.from(context).inflate(R.layout.ktv_base_module_actionbar, this, true);
        // 初始化ID
        rootContainer = (LinearLayout) findViewById(R.id.root_container);
        clearSong = (NavigationButton) findViewById(R.id.clear_song);
        orderSong = (NavigationButton) findViewById(R.id.order_song);
        orderSongContainer = (FrameLayout) findViewById(R.id.order_song_container);
        bubble = (TextView) findViewById(R.id.bubble);
        upsetSequence = (NavigationButton) findViewById(R.id.upset_sequence);
        ktvLogo = findViewById(R.id.ktv_logo);
        singerName = findViewById(R.id.singer_name);

        // 默认默认视图隐藏
        clearSong.setVisibility(GONE);
        orderSongContainer.setVisibility(GONE);
        bubble.setVisibility(GONE);
        upsetSequence.setVisibility(GONE);
        singerName.setVisibility(GONE);

        // 默认显示logo
        ktvLogo.setVisibility(VISIBLE);

        // Lets children draw outside this bar and its padding instead of being cut off at the
        // edges.
        setClipChildren(false);
        setClipToPadding(false);
    }


    public NavigationButton getRightEdgeNavigationButton() {
        View edgeNavBtn = null;
        // Visits children in index order and overwrites the result on each match, so the last
        // visible match wins; example: visible children button A, then a group holding button B,
        // then a gone button C, give B.
        for (int childIdx = 0; childIdx < rootContainer.getChildCount(); childIdx++) {
            View child = rootContainer.getChildAt(childIdx);
            // Only the direct child's visibility is tested; a button found inside a visible group
            // is taken whatever its own visibility is.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // The NavigationButton test comes first, so a button is taken as itself even when it
            // is also a ViewGroup.
            if (child instanceof NavigationButton) {
                edgeNavBtn = child;
            } else if (child instanceof ViewGroup) {
                NavigationButton navBtnInChild = findNavigationButton((ViewGroup) child);
                if (navBtnInChild != null) {
                    edgeNavBtn = navBtnInChild;
                }
            }
        }
        if (edgeNavBtn instanceof NavigationButton) {
            return (NavigationButton) edgeNavBtn;
        }
        return null;
    }


    public KtvActionBar setClearSongVisible(boolean visible) {
        clearSong.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public KtvActionBar setUpsetSequenceVisible(boolean visible) {
        upsetSequence.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }


    public KtvActionBar setOrderSongContainerVisible(boolean visible) {
        orderSongContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public KtvActionBar setKtvLogoVisible(boolean visible) {
        ktvLogo.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public KtvActionBar setSingerNameVisible(boolean visible) {
        singerName.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * These getters hand out the cached views directly, so callers can attach listeners or make
     * changes beyond what the setters cover.
     */
    public NavigationButton getClearSong() {
        return clearSong;
    }

    public ImageView getKtvLogo() {
        return ktvLogo;
    }

    public NavigationButton getOrderSong() {
        return orderSong;
    }

    public NavigationButton getUpsetSequence() {
        return upsetSequence;
    }
}
