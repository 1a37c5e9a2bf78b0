/*
 * Maps a network gallery image to the domain GalleryImage, copying id, path and url.
 */
package gallery

import com.melsavia.bankpocztowy.data.gallery.network.MoshiGalleryImage
import app.gallery.GalleryImage

fun MoshiGalleryImage.toDomainImage() = GalleryImage(imageId, path, url)
