package com.tencent.karaokecar.repository.storage.dao

/**
 * Public top-level constant, visible across the whole dao package and beyond.
 */
const val TAG = "DAOSongToPlay"
