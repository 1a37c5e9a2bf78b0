package app.profile

import app.gallery.GalleryImage
import io.reactivex.rxjava3.core.Single

/**
 * The gallery's image for the pre-login screen; app.gallery2.GalleryRepository reads it from the
 * bank.
 */
interface GalleryRepository {
    fun getPreLoginImage(): Single<GalleryImage>
}
