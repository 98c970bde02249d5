// Stand-in for the image-frame player (com.mrwang.imageframe, not served): plays the images of an assets folder, in name order, at a frame rate.
package com.mrwang.imageframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ImageFrameHandler {

    /** Gets each frame as it is due, then the end of a play that does not loop. */
    public interface OnImageLoadListener {
        void onImageLoad(BitmapDrawable drawable);

        void onPlayFinish();
    }

    private final Context context;
    private final String assetsPath;
    private final boolean loop;
    private final int fps;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] frames = new String[0];
    private int index;
    private OnImageLoadListener listener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (index >= frames.length) {
                if (!loop || frames.length == 0) {
                    if (listener != null) {
                        listener.onPlayFinish();
                    }
                    return;
                }
                index = 0;
            }
            String frame = assetsPath + "/" + frames[index++];
            try (InputStream in = context.getAssets().open(frame)) {
                if (listener != null) {
                    listener.onImageLoad(new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in)));
                }
            } catch (IOException ignored) {
                // an unreadable frame is skipped
            }
            handler.postDelayed(this, 1000L / fps);
        }
    };

    private ImageFrameHandler(AssetsHandlerBuilder builder) {
        context = builder.context;
        assetsPath = builder.assetsPath;
        loop = builder.loop;
        fps = Math.max(1, builder.fps);
    }

    /** Plays from the first frame; a play already running is stopped first. */
    public void start(OnImageLoadListener listener) {
        stop();
        this.listener = listener;
        try {
            String[] names = context.getAssets().list(assetsPath);
            frames = names == null ? new String[0] : names;
        } catch (IOException e) {
            frames = new String[0];
        }
        Arrays.sort(frames);
        index = 0;
        handler.post(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
        listener = null;
    }

    public static class AssetsHandlerBuilder {
        private final String assetsPath;
        private final Context context;
        private boolean loop;
        private int fps = 30;

        public AssetsHandlerBuilder(String assetsPath, Context context) {
            this.assetsPath = assetsPath;
            this.context = context;
        }

        public AssetsHandlerBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        /** Frames are decoded as they are shown, so there is no cache to open. */
        public AssetsHandlerBuilder openLruCache(boolean open) {
            return this;
        }

        public AssetsHandlerBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public ImageFrameHandler build() {
            return new ImageFrameHandler(this);
        }
    }
}
