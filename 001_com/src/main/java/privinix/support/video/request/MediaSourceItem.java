package privinix.support.video.request;

import com.tencent.karaoke.download.resources.LruDiskFile;

/**
 * One video to play: its URL, and the complete copy in the media cache when there is one.
 */
public class MediaSourceItem {
    private final String url;
    private long fileSize;
    private int quality;
    private boolean backup;
    private LruDiskFile cacheFile;

    public MediaSourceItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * A fallback MV found for a song that has none of its own.
     */
    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public void setCacheFile(LruDiskFile cacheFile) {
        this.cacheFile = cacheFile;
    }

    public LruDiskFile getCacheFile() {
        return cacheFile;
    }

    /**
     * Played straight from its URL, with no cached copy.
     */
    public boolean isPlainSource() {
        return cacheFile == null || !cacheFile.isComplete();
    }

    @Override
    public String toString() {
        return "MediaSourceItem{" + url + ", quality=" + quality + ", backup=" + backup + ", cache=" + cacheFile + "}";
    }
}
