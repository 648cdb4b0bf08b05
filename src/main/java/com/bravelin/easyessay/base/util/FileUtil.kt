package com.bravelin.easyessay.base.util

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream

object FileUtil {

    /**
     * Word types are named here; others come from the platform map, else a generic binary type.
     */
    fun getMIMEType(file: File): String {
        return when (val ext = getFileExt(file.name)?.substring(1)?.lowercase()) {
            null -> "application/octet-stream"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                ?: "application/octet-stream"
        }
    }

    /**
     * Writes the stream to the app's external Downloads folder, replacing a file of the same
     * name. The stream is closed. Returns false on any failure.
     */
    fun saveFileToDownload(context: Context, fileName: String, inputStream: InputStream): Boolean {
        return try {
            inputStream.use { input ->
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return false
                val file = File(dir, fileName)
                file.parentFile?.mkdirs()
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            LLLog.e(e)
            false
        }
    }

    /**
     * The extension of the last path segment with its dot, e.g. ".docx"; null if it has none.
     */
    fun getFileExt(path: String): String? {
        val name = path.substringAfterLast('/')
        val index = name.lastIndexOf('.')
        return if (index < 0) null else name.substring(index)
    }
}
