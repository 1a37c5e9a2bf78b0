package app.lanlenix

class LanleNixTitleLoader(private val repository: LanleNixRepository) {
    /**
     * Returns the title directly, whereas getLanleNix hands back a Call.
     */
    fun getTitle(): String = repository.getContactTitle()
}
