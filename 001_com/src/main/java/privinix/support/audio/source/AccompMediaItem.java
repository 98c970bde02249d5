package privinix.support.audio.source;

import java.io.File;

import privinix.support.audio.media.MediaItem;

/**
 * The accompaniment track of a song; the player records its file as the accompaniment path.
 */
public class AccompMediaItem extends MediaItem {
    public AccompMediaItem(File file, float loudness) {
        super(file, loudness);
    }
}
