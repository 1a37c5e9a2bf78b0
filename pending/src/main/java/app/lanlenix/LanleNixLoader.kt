package app.lanlenix

import reactive.Call

class LanleNixLoader(private val repository: LanleNixRepository) {
    /**
     * Passes the repository's Call through unchanged, with no mapping or caching in between.
     */
    fun getLanleNix(): Call<LanleNixData> = repository.getLanleNix (
            )
}
