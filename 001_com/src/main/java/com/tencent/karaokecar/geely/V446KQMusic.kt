/*
 * Reads a music app's favorite list through that app's content provider and returns the
 * display-description strings found in its rows. A content URI is built for the provider, and the
 * package-specific access permission is checked; if it is missing, it is requested through the
 * activity's result registry before the query runs. The public suspend function favorite switches
 * to the given dispatcher and queries directly when the permission is already held. Otherwise it
 * suspends on a locked Mutex that the permission callback unlocks once the query or the error
 * callback has finished. queryFavorite runs the query on IO, and getIdList turns the returned
 * cursor into the list.
 */
package com.tencent.karaokecar.geely

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.Cursor.FIELD_TYPE_INTEGER
import android.database.Cursor.FIELD_TYPE_STRING
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.le.log.LLog
import com.tencent.karaokecar.utils.LeToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The activity is used for runOnUiThread and for its activityResultRegistry when a permission
 * prompt is needed.
 */
class V446KQMusic(val activity: AppCompatActivity) {
    companion object {
        /**
         * The provider authority and the permission name are both formed by appending these
         * suffixes to the target package name, so each package has its own provider and
         * permission.
         */
        const val AUTHORITY_SUFFIX = ".provider.media.content"
        const val PERMISSION_SUFFIX = ".CONTENT_ACCESS"
        const val SCHEME_CONTENT = "content"

        const val QQ_MUSIC_PKG = "com.volvocars.qqmusic.china"
        const val NET_EASE_MUSIC_PKG = "com.volvocars.music.china"
        const val XIMALAYA_PKG = "com.volvocars.audio.china"

        const val HISTORY_PATH = "history"
        /**
         * These values are sent as the type query parameter. Favorite queries here send
         * TYPE_TRACK.
         */
        const val TYPE_TRACK = 1
        const val TYPE_PODCAST = 4

        const val FAVORITE_PATH = "favorite"
        const val TYPE_ALBUM = 2
        const val TYPE_ARTIST = 3
        const val TYPE_PLAYLIST = 5
        const val TYPE_RADIO = 6

        const val SEARCH_PATH = "search"
        const val PARAMS_TYPE = "type"
        const val PARAMS_KEYWORD = "keyword"
        const val PARAMS_PAGE = "page"
        const val PARAMS_PAGE_SIZE = "pageSize"
        const val TYPE_PERSONAL_FM = 10000000
        const val TYPE_DAILY_REC = 10000001
        const val TYPE_MOST_LIKED = 10000002

        const val ERROR_CODE_NOT_AVAILABLE = 10001
        const val ERROR_CODE_NOT_SUPPORTED = 10002
        const val ERROR_CODE_ILLEGAL_ARGUMENT = 10003
        const val ERROR_CODE_NEED_LOGIN = 10004
        const val ERROR_CODE_BUSINESS = 10005


        const val TAG = "V446KQMusic"
    }

    private fun assembleUri(
        packageName: String,
        path: String,
        type: Int,
        keyword: String?,
        page: Int,
        pageSize: Int,
    ): Uri {
        val builder = Uri.Builder()
            .scheme(SCHEME_CONTENT)
            .authority("${packageName}${AUTHORITY_SUFFIX}")
            .path(path)
            .appendQueryParameter(PARAMS_TYPE, type.toString())
            .appendQueryParameter(PARAMS_PAGE, page.toString())
            .appendQueryParameter(PARAMS_PAGE_SIZE, pageSize.toString())
        // The keyword is appended only when it is non-null, so favorite queries, which pass null,
        // carry only type, page and pageSize.
        if (keyword != null) {
            builder.appendQueryParameter(PARAMS_KEYWORD, keyword)
        }
        return builder.build()
    }

    /**
     * Returns true at once when the permission is already granted. Otherwise it starts a prompt,
     * returns false immediately, and reports the user's answer later through callback.
     */
    private fun checkAndRequestPermission(
        context: Context,
        packageName: String,
        callback: (granted: Boolean) -> Unit,
    ): Boolean {
        val targetPermission = "$packageName${PERMISSION_SUFFIX}"
        if (ContextCompat.checkSelfPermission(context, targetPermission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求权限
            activity.runOnUiThread {
                // lateinit lets the result lambda refer to the launcher it belongs to. The
                // nanoTime suffix gives every request a new registry key, so repeated requests for
                // the same permission do not clash.
                lateinit var requestLauncher: ActivityResultLauncher<String>
                requestLauncher = activity.activityResultRegistry.register(
                    "$TAG#$targetPermission#${System.nanoTime()}",
                    ActivityResultContracts.RequestPermission()
                ) {
                    // A new launcher is registered for each request, so it is unregistered as soon
                    // as its single result arrives.
                    requestLauncher.unregister()
                    callback(it)
                    if (!it) {
                        LeToast.show("需要权限才能访问")
                    }
                }
                requestLauncher.launch(targetPermission)
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Walks every row and every column and keeps only non-null string values in the column named
     * METADATA_KEY_DISPLAY_DESCRIPTION, in row order. Example: three rows, each with a description
     * string, give three entries. A row whose description is null adds nothing. The use block
     * closes the cursor before returning.
     */
    private fun getIdList(cursor: Cursor): List<String> {
        /**
         * Cursor 根据不同的 column 提供了 getX 方法，需要根据 cursor.getType 方法确定不同column的类型
         */
        val idList = mutableListOf<String>()
        cursor.use {
            // moveToFirst resets the position to row 0, so reading starts at the first row even
            // though queryFavorite has already moved the cursor.
            if (it.moveToFirst()) {
                do {
                    for (index in 0 until it.columnCount) {
                        val column: String = it.getColumnName(index)
                        val columnType: Int = it.getType(index)
                        when (columnType) {
                            FIELD_TYPE_INTEGER -> {
                                var value: Long? = null
                                if (!it.isNull(index)) {
                                    value = it.getLong(index)
                                }
                                value?.let {
                                    var value: Long = it
                                }
                            }

                            FIELD_TYPE_STRING -> {
                                var value: String? = null
                                if (!it.isNull(index)) {
                                    value = it.getString(index)
                                }
                                value?.let {
                                    var value: String = it
                                    // 我们只使用字符串型的 DisplayDescription 字段
                                    if (column == MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION) {
                                        idList.add(value)
                                    }
                                }
                            }

                            else -> {
                                /**
                                 * 目前不需要其他数据 如果需要其他类型数据可继续增加下面日志打印内容
                                 * **/
                                Log.d(TAG, "not supported column $column")
                            }
                        }
                    }
                } while (it.moveToNext())
            }
        }
        return idList
    }

    /**
     * Uses the same permission name as checkAndRequestPermission but only reads the current state
     * and never shows a prompt.
     */
    private fun checkPermission(context: Context, packageName: String): Boolean {
        val targetPermission = "$packageName${PERMISSION_SUFFIX}"
        val result = context.checkSelfPermission(targetPermission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 查询收藏，外部不要直接调用，无权限未处理
     * @param page 页码
     * @param pageSize 每页条数
     * @return 收藏列表
     */
    private suspend fun queryFavorite(context: Context, page: Int, pageSize: Int): List<String>? {
        // The result is the id list, or null when the cursor is null, has no rows, or the query
        // throws. A cursor with rows but no matching string column yields an empty list, not null.
        return withContext(Dispatchers.IO) {
            try {
                val uri = assembleUri(
                    packageName = QQ_MUSIC_PKG,
                    path = FAVORITE_PATH,
                    type = TYPE_TRACK,
                    keyword = null,
                    page = page,
                    pageSize = pageSize,
                )
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null)

                // cursor?.use closes the cursor after reading. A null cursor leaves favoriteList
                // null.
                val favoriteList = cursor?.use {
                    if (it.moveToFirst()) {
                        val idList = getIdList(it)
                        LLog.d(TAG, "获取收藏列表成功: $idList")
                        idList
                    } else {
                        LLog.d(TAG, "收藏列表为空")
                        null
                    }
                }
                if (null != favoriteList) {
                    return@withContext favoriteList
                } else {
                    LLog.e(TAG, "查询收藏返回空cursor")
                    return@withContext null
                }
            } catch (e: Exception) {
                LLog.e(TAG, "查询收藏异常: ${e.message}")
                return@withContext null
            }
        }
    }

    /**
     * suspend方法需要在协程作用域中调用
     * @param page 页码
     * @param pageSize 每页条数
     * @param errorCallback 错误回调
     * @param coroutineDispatcher 异步回调线程 默认为IO
     * @return 收藏列表
     */
    suspend fun favorite(
        context: Context,
        page: Int,
        pageSize: Int,
        errorCallback: () -> Unit,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): List<String>? {
        // Both the direct query and the wait for the permission answer run inside this
        // dispatcher's context.
        return withContext(coroutineDispatcher) {
            try {
                // 检测是否有权限
                if (checkPermission(context, QQ_MUSIC_PKG)) {
                    // 有权限直接返回
                    return@withContext queryFavorite(context, page, pageSize)
                } else {
                    // 没权限请求权限
                    var result: List<String>? = null
                    // Mutex(true) starts locked, so the lock() call further down suspends until
                    // one of the callback paths calls unlock.
                    val lock = Mutex(true)
                    // The Boolean return value is ignored here. The outcome arrives only through
                    // the lambda, which runs once the user answers the prompt.
                    checkAndRequestPermission(context, QQ_MUSIC_PKG) {
                        // 权限回调
                        if (it) {
                            // The permission callback is not a coroutine, so a new scope on
                            // coroutineDispatcher is created to call the suspend query.
                            CoroutineScope(coroutineDispatcher).apply {
                                launch {
                                    try {
                                        result = queryFavorite(context, page, pageSize)
                                        // A null result means queryFavorite found no rows, got no
                                        // cursor or caught an exception, so errorCallback is run
                                        // on the main thread.
                                        if (null == result) {
                                            // 调用异常返回
                                            withContext(Dispatchers.Main) {
                                                errorCallback()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        LLog.e(TAG, "查询收藏失败: ${e.message}")
                                        // 出现异常返回
                                        withContext(Dispatchers.Main) {
                                            errorCallback()
                                        }
                                    } finally {
                                        // Unlocking in finally lets the waiting caller resume even
                                        // when the query or errorCallback throws.
                                        lock.unlock()
                                    }
                                }
                            }
                        } else {
                            // 异常返回
                            CoroutineScope(Dispatchers.Main).apply {
                                // On denial, errorCallback runs on the main thread before the
                                // unlock, so result stays null when the caller resumes.
                                launch {
                                    errorCallback()
                                    lock.unlock()
                                }
                            }
                        }
                    }
                    // 等待权限回调中的查询结束
                    lock.lock()
                    // result is read only after lock() resumes. It then holds the query outcome,
                    // or null after a denial or failure.
                    return@withContext result
                }
            } catch (e: Exception) {
                // This catches failures in the permission check or while waiting. The caller then
                // gets null after errorCallback has run on the main thread.
                LLog.e(TAG, "查询收藏异常: ${e.message}")
                withContext(Dispatchers.Main) {
                    errorCallback()
                }
                return@withContext null
            }
        }
    }
}
