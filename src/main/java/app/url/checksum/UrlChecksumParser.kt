package app.url.checksum

object UrlChecksumParser {
    // Captures everything after the "UfChecksum=" parameter
    private val CHECKSUM_PATTERN = Regex(".+UfChecksum=(.*)")

    /**
     * The greedy prefix picks the last "UfChecksum=" in the URL. No match returns an empty string.
     */
    fun extractChecksum(url: String) =
        CHECKSUM_PATTERN.find(url)?.groupValues?.get(1) ?: ""
}
