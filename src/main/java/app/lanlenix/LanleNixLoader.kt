package app.lanlenix

import io.reactivex.rxjava3.core.Single as Call

class LanleNixLoader(private val repository: LanleNixRepository) {
    /**
     * Passes the repository's Call through unchanged, with no mapping or caching in between.
     */
    fun getLanleNix(): Call<LanleNixData> = repository.getLanleNix (
            )
}
