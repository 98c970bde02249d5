package privinix.support.datasource;

import java.io.File;

/**
 * A cache file a media source reads from, which may still be filling (buffering) while read.
 */
public interface BufferingFile {
    File getFile();

    void setBuffering(boolean buffering);
}
