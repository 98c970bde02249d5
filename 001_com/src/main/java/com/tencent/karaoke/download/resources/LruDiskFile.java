package com.tencent.karaoke.download.resources;

import java.io.File;

/**
 * One file of a song in the media cache. While it downloads it lives beside its final name with
 * a ".tmp" suffix; once complete it has its final name.
 */
public class LruDiskFile {
    private final File file;

    public LruDiskFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public File getDownloadingFile() {
        return new File(file.getPath() + ".tmp");
    }

    public boolean isComplete() {
        return file.isFile();
    }

    /**
     * This file when it is complete, else null.
     */
    public LruDiskFile getTargetFile() {
        return isComplete() ? this : null;
    }

    /**
     * Makes the downloaded file the complete one.
     */
    public boolean commit() {
        return getDownloadingFile().renameTo(file);
    }

    @Override
    public String toString() {
        return "LruDiskFile{" + file + ", complete=" + isComplete() + "}";
    }
}
