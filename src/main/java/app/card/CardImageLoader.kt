package app.card

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Maybe

class CardImageLoader(private val repo: CardRepository) {

    /**
     * A null link never reaches the repository and yields Maybe.h() instead.
     */
    private fun imageOrEmpty(imageLink: String?): Maybe<Bitmap> =
        if (imageLink == null) {
            Maybe.empty()
        } else {
            repo.fetchCardImage(imageLink)
        }

    fun loadImage(imageLink: String?): Maybe<Bitmap> = Maybe.defer { imageOrEmpty(imageLink) }
}
