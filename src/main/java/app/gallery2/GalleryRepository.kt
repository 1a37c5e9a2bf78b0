/*
 * Adapts the gallery endpoint to the CardImageEndpoint interface. getPreLoginImage takes the
 * endpoint's Single and maps each emitted ApiResponse through a stateless mapper object into a
 * GalleryImage.
 */
package app.gallery2

import app.gallery.GalleryImage
import app.profile.GalleryRepository as CardImageEndpoint
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.gallery.network.MoshiGalleryImageResponse
import gallery.toDomainImage as toDomain
import galleryapi.GalleryEndpoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GalleryRepository(
    private val galleryEndpoint: GalleryEndpoint,
) : CardImageEndpoint {

    override fun getPreLoginImage(): Single<GalleryImage> = galleryEndpoint.getPreLoginImage().map(PreLoginImageMapper)

    // Maps the pre-login gallery response to the domain image.
    private object PreLoginImageMapper : Function<ApiResponse<MoshiGalleryImageResponse>, GalleryImage> {
        override fun apply(t: ApiResponse<MoshiGalleryImageResponse>) = t.component1().image.toDomain()
    }
}
