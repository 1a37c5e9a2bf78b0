/*
 * Builds carousel entries from dictionary keys by grouping the keys on their digits and reading
 * title, description and URL keys for each group.
 */
package carousel

import com.melsavia.bankpocztowy.dictionary.DictElement

class CarouselBuilder {

    /**
     * Order follows each digit group's first key in map iteration; unrelated keys with the same
     * digits join that group, and missing keys give empty fields.
     */
    fun buildEntries(dict: Map<String, DictElement>): List<CarouselEntry> {
        // Keys of one entry share the same digits, e.g. LOGIN_PAGE_MESSAGE_1_TITLE
        return dict.keys
            .map { key -> key.filter { it.isDigit() } }
            .distinct()
            .map { key ->
                val title = dict[String.format("LOGIN_PAGE_MESSAGE_%s_TITLE", key)]?.value ?: ""
                val message = dict[String.format("LOGIN_PAGE_MESSAGE_%s_DESC", key)]?.value ?: ""
                val url = dict[String.format("LOGIN_PAGE_MESSAGE_%s_URL", key)]?.value ?: ""
                CarouselEntry(title, message, url)
            }
    }

    companion object
}
