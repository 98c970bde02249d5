package com.tencent.karaoke.download.data;

import java.util.HashMap;

/**
 * The files a song's download left, by resource name ("ori", "acc").
 */
public class DownloadData {
    private final HashMap<String, String> paths = new HashMap<>();

    public void putPath(String name, String path) {
        paths.put(name, path);
    }

    public HashMap<String, String> getPaths() {
        return paths;
    }
}
