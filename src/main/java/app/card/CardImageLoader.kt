package app.card

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Maybe as g_2

class CardImageLoader(private val repo: CardRepository) {

    /**
     * A null link never reaches the repository and yields g_2.h() instead.
     */
    private fun imageOrEmpty(imageLink: String?): g_2<Bitmap> =
        if (imageLink == null) {
            g_2.empty()
        } else {
            repo.fetchCardImage(imageLink)
        }

    fun loadImage(imageLink: String?): g_2<Bitmap> = g_2.defer { imageOrEmpty(imageLink) }
}
