package com.lordaren.ktv.network;

/**
 * The one setting that points the servers named in code at another server: the system property
 * "karaoke.server" (e.g. "http://127.0.0.1:8090") takes the place of each fixed URL's scheme and host,
 * keeping its path. Unset, the URLs stay as written.
 */
public final class ServerHost {

    public static final String PROPERTY = "karaoke.server";

    private ServerHost() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
