package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Maps android.resource URIs that name a resource by type and name into android.resource URIs
 * that carry the integer resource id.
 */
class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(uri: Uri, options: Options): Uri? {
        return resolve(uri, options)
    }

    fun resolve(uri: Uri, options: Options): Uri? {
        if (!uri.isAndroidResourceUri()) {
            return null
        }
        val authority = uri.authority.orEmpty()
        // Throws PackageManager.NameNotFoundException when no package matches the authority.
        val resources = options.context.packageManager.getResourcesForApplication(authority)

        val pathSegments = uri.pathSegments
        val type = pathSegments[0]
        val name = pathSegments[1]

        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 for an unknown name/type pair, so a bad URI fails with
        // IllegalStateException instead of producing an id of 0.
        check(id != 0) { "Invalid android.resource URI: $uri" }

        return Uri.parse("android.resource://$authority/$id")
    }

    /**
     * Requiring exactly two segments makes indices 0 and 1 in resolve valid. An already-numeric
     * URI has one segment, so it is not remapped again.
     */
    private fun Uri.isAndroidResourceUri() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() && pathSegments.size == 2
}
