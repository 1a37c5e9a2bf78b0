/*
 * Coil mapper that turns local file URIs into File objects. It returns null for any other URI,
 * which Coil treats as "not handled".
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.map.Mapper
import java.io.File

class FileUriMapper : Mapper<Uri, File> {
    override fun map(uri: Uri, options: Options): File? {
        return mapToFile(uri, options)
    }

    fun mapToFile(uri: Uri, options: Options): File? {
        val isFile = uri.isFileUri()
        if (!isFile) {
            return null
        }
        // A null-scheme URI such as "/sdcard/a.jpg" is passed whole to File.
        return if (uri.scheme == ContentResolver.SCHEME_FILE) {
            uri.path?.let(::File)

        } else {
            File(uri.toString())
        }
    }


    private fun Uri.isFileUri(): Boolean {
        return !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset") && (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                path?.contains('/') == true && pathSegments.firstOrNull() != null
    }

}
