/*
 * Wraps one note viewer that fills the frame and forwards playback, seeking, note data and pitch
 * updates to it. Each forwarding method casts the child according to useSurfaceViewer. Every
 * constructor runs initView first, so the child exists before any public call, and the null checks
 * only matter if that order changes. setActivity and getIntonationView cast without checking the
 * child.
 */
package com.lordaren.ktv.midi.intonation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts an {@link IntonationViewer}. The {@link IntonationSurfaceViewer} branches are kept,
 * but the surface viewer is never created.
 */
public class IntonationViewGroup extends FrameLayout {

    private final String TAG = "IntonationViewGroup";

    public IntonationViewGroup(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Chooses which cast the forwarding methods use. initView sets it to false, so every call
     * takes the IntonationViewer branch.
     */
    private boolean useSurfaceViewer = false;

    public IntonationViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IntonationViewGroup(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private View viewer;

    /**
     * Each constructor calls this. The XML attributes are passed on so the viewer reads its own
     * styleable flags, and the viewer is sized MATCH_PARENT in both directions.
     */
    private void initView(Context context, AttributeSet attrs) {
        useSurfaceViewer = false;
        viewer = new IntonationViewer(context, attrs);
        addView(viewer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void stop() {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).stopUpdating();
        } else {
            ((IntonationViewer) viewer).stop();
        }
    }

    public void setActivity(Activity activity) {
        if (!useSurfaceViewer) {
            ((IntonationViewer) viewer).setActivity(activity);
        }
    }

    public void setGrove(int percent, long startMs, long endMs) {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).setGrove(percent, startMs, endMs);
        } else {
            ((IntonationViewer) viewer).setGrove(percent, startMs, endMs);
        }
    }

    public void start() {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).resume();
        } else {
            ((IntonationViewer) viewer).start();
        }
    }

    public void seekTo(long ms) {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).setPosition(ms);
        } else {
            ((IntonationViewer) viewer).seekTo(ms);
        }
    }

    public void setNoteData(NoteData noteData) {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).setNoteData(noteData);
        } else {
            ((IntonationViewer) viewer).setNoteData(noteData);
        }
    }

    /**
     * Writes into pt the pixel position where the pointer for a grove percent would sit. pt is
     * left unchanged when there is no child.
     */
    public void getGrovePoint(int grove, Point pt) {
        if (null == viewer) {
            return;
        }
        if (useSurfaceViewer) {
            ((IntonationSurfaceViewer) viewer).getHitPoint(grove, pt);
        } else {
            ((IntonationViewer) viewer).getGrovePoint(grove, pt);
        }
    }

    /**
     * The cast succeeds because initView always creates an IntonationViewer.
     */
    public IntonationViewer getIntonationView() {
        return (IntonationViewer) viewer;
    }
}
