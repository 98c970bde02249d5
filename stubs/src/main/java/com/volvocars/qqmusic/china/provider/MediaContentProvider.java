// Stand-in for the v446k car music app's media content provider (authority
// com.volvocars.qqmusic.china.provider.media.content): the driver's favourite tracks by page, one row a
// song with its id in the DISPLAY_DESCRIPTION column.
package com.volvocars.qqmusic.china.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class MediaContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.volvocars.qqmusic.china.provider.media.content";
    public static final String PERMISSION = "com.volvocars.qqmusic.china.CONTENT_ACCESS";
    private static final String DISPLAY_DESCRIPTION = "android.media.metadata.DISPLAY_DESCRIPTION";
    private static final int TYPE_TRACK = 1;
    private static final List<String> favorites = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** favorite?type=1&page=P&pageSize=S (P from 0); anything else is not offered (null). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"favorite".equals(uri.getLastPathSegment())
                || !String.valueOf(TYPE_TRACK).equals(uri.getQueryParameter("type"))) {
            return null;
        }
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(uri.getQueryParameter("page"));
            pageSize = Integer.parseInt(uri.getQueryParameter("pageSize"));
        } catch (NumberFormatException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{DISPLAY_DESCRIPTION});
        synchronized (favorites) {
            int from = Math.min(Math.max(page, 0) * Math.max(pageSize, 0), favorites.size());
            for (String id : favorites.subList(from, Math.min(from + Math.max(pageSize, 0), favorites.size()))) {
                cursor.addRow(new Object[]{id});
            }
        }
        return cursor;
    }

    /** The driver's favourite tracks, as song ids of the music app. */
    public static void setFavorites(List<String> songIds) {
        synchronized (favorites) {
            favorites.clear();
            favorites.addAll(songIds);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
