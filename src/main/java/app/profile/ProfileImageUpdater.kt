/*
 * Copies the pre-login gallery image into the session, but only when both its local path and its
 * URL are present. The Completable completes after storing or skipping, and fails only if the
 * image lookup fails.
 */
package app.profile

import io.reactivex.rxjava3.core.Completable
import session.SessionStore

class ProfileImageUpdater(
    private val galleryRepository: GalleryRepository,
    private val sessionDataSource: SessionStore
) {

    /**
     * The store runs inside fromAction, so it happens only when the Completable is subscribed.
     */
    fun updateProfileImage(): Completable =
        galleryRepository.getPreLoginImage()
            .flatMapCompletable { profileImage ->
                Completable.fromAction {
                    val path = profileImage.path
                    val imageUrl = profileImage.url

                    // only store an image that has both a local path and a url
                    if (!path.isNullOrBlank() && !imageUrl.isNullOrBlank()) {
                        sessionDataSource.profileImage = profileImage
                    }
                }
            }
}
