package com.bravelin.easyessay.base.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object UriUtils {

    /**
     * A file Uri gives its own path. A content Uri is copied into the cache dir under its display
     * name (so the extension is kept) and that copy's path is returned. Null on failure.
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
            else -> null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            val name = File(queryDisplayName(context, uri) ?: uri.lastPathSegment ?: "upload").name
            val file = File(context.cacheDir, name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { inputStream ->
                file.outputStream().use { inputStream.copyTo(it) }
            }
            file.absolutePath
        } catch (e: Exception) {
            LLLog.e(e)
            null
        }
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
    }
}
