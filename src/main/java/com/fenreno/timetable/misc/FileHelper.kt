package com.fenreno.timetable.misc

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.fenreno.timetable.BuildConfig
import java.io.File
import java.util.Locale

/**
 * A helper to open certain files.
 *
 */
object FileHelper {

    /**
     * Opens a file in other apps.
     *
     * @param file the file to open
     * @param activity the context
     */
    fun open(file: File, activity: Activity) {
        val intent: Intent
        // Get URI and MIME type of file
        val uri = FileProvider.getUriForFile(activity, BuildConfig.FILES_AUTHORITY, file)
        // Open file with user selected app
        intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, getMimeType(file))
        // Without this grant, the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    fun getMimeType(file: File, fallback: String = "image/*"): String {
        var mimeType: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            // The lookup is case-sensitive, so "PDF" is lowercased first. Locale.ROOT keeps this
            // stable under locales with special casing rules.
            mimeType = mime.getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        }
        return mimeType ?: fallback
    }


}
