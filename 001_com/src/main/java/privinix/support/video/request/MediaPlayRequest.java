package privinix.support.video.request;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import privinix.support.video.renderscreen.RenderType;

/**
 * The videos a render plays, in order, and how: on which screen, whether it starts at once and
 * prepares in the background, whether it plays its own sound. A backup MV loops for the whole
 * song.
 */
public class MediaPlayRequest {
    /**
     * Hears videos added to a request that already plays.
     */
    public interface PlaylistChangeListener {
        void onAppend(Collection<MediaSourceItem> items);

        void onRemove(int index);
    }

    private final List<MediaSourceItem> items = new ArrayList<>();
    private RenderType renderType;
    private boolean autoStart = true;
    private boolean prepareAsync = true;
    private boolean backup = false;
    private boolean voice = false;
    private PlaylistChangeListener playlistChangeListener;

    private MediaPlayRequest(RenderType renderType) {
        this.renderType = renderType;
    }

    public static MediaPlayRequest create(RenderType renderType) {
        return new MediaPlayRequest(renderType);
    }

    public MediaPlayRequest addSource(MediaSourceItem item) {
        if (item != null) {
            items.add(item);
            if (playlistChangeListener != null) {
                playlistChangeListener.onAppend(Collections.singletonList(item));
            }
        }
        return this;
    }

    public MediaPlayRequest setItems(List<MediaSourceItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        return this;
    }

    public List<MediaSourceItem> getItems() {
        return items;
    }

    public MediaPlayRequest setBackup(boolean backup) {
        this.backup = backup;
        return this;
    }

    /**
     * How many times the list plays in a row; 0 plays it once.
     */
    public int getLoopCount() {
        return backup ? Integer.MAX_VALUE : 0;
    }

    public MediaPlayRequest setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public MediaPlayRequest setPrepareAsync(boolean prepareAsync) {
        this.prepareAsync = prepareAsync;
        return this;
    }

    public MediaPlayRequest setRenderType(RenderType renderType) {
        this.renderType = renderType;
        return this;
    }

    public RenderType getTextureType() {
        return renderType;
    }

    /**
     * Whether the video's own sound is heard; the song's audio comes from the audio player.
     */
    public boolean hasVoice() {
        return voice;
    }

    public void setPlaylistChangeListener(PlaylistChangeListener listener) {
        this.playlistChangeListener = listener;
    }

    @Override
    public String toString() {
        return "MediaPlayRequest{" + renderType + ", items=" + items + ", backup=" + backup + "}";
    }
}
