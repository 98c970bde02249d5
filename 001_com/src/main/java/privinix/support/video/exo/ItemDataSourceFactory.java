/*
 * Gives ExoPlayer data sources that read a media item's cached file in place of its network URI.
 * Each created source wraps a new FileDataSource and redirects open to the cache file. The
 * requested position and length are kept, so seeks and range reads are served from disk.
 */
package privinix.support.video.exo;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import privinix.support.video.request.MediaSourceItem;

/**
 * Reads a video from its complete copy in the media cache instead of its URL.
 */
public class ItemDataSourceFactory implements DataSource.Factory {
    private final MediaSourceItem item;

    public ItemDataSourceFactory(MediaSourceItem item) {
        this.item = item;
    }

    @Override
    public DataSource createDataSource() {
        final FileDataSource file = new FileDataSource();
        // The cache file is resolved once, when the source is created, and not again on each open.
        final Uri cached = Uri.fromFile(item.getCacheFile().getFile());
        return new DataSource() {
            @Override
            public void addTransferListener(TransferListener listener) {
                // Listeners are attached to the inner source, so transfer events come from the
                // file reads.
                file.addTransferListener(listener);
            }

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                // Only the URI is replaced; the rest of the request, such as position and length,
                // passes through unchanged.
                return file.open(dataSpec.withUri(cached));
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return file.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                // Reports the cache file's URI, not the one in the request.
                return cached;
            }

            @Override
            public Map<String, List<String>> getResponseHeaders() {
                return file.getResponseHeaders();
            }

            @Override
            public void close() throws IOException {
                file.close();
            }
        };
    }
}
