/*
 * Holds an image reference whose full path is path directly followed by url.
 */
package app.gallery

data class GalleryImage(
    val imageId: String?,
    val path: String?,
    val url: String?
) {
    fun getFullPath(): String {
        return path + url
    }
}
