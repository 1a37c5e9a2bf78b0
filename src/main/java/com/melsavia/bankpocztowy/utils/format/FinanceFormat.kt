/*
 * Groups card and account numbers into separated blocks of four characters for display, optionally
 * masking the middle card blocks and using non-breaking spaces. The public methods pick the
 * separator. For cards and accounts they first check the length, then hand the string to
 * formatWithBlocks, which copies an optional head and then fixed-size blocks, each preceded by the
 * separator. Card and account strings of the wrong length are logged and returned unchanged. The
 * companion exposes these as AccountNumberFormatter objects backed by one lazily created instance.
 */
package com.melsavia.bankpocztowy.utils.format

import formatting.AccountNumberFormatter

class FinanceFormat {

    private fun formatCardNumber(unformattedNumber: String, separator: String, masked: Boolean): String {
        return when {
            // Only exactly 16 characters are grouped, and any other length is logged as a warning
            // and passed through unformatted.
            unformattedNumber.length != 16 -> {
                timber.log.Timber.w(
                    "The card number should be %d digits long. Current length: %s",
                    16,
                    unformattedNumber.length
                )
                unformattedNumber
            }
            masked -> {
                // Blocks 1 and 2 become XXXX, so 1234567812345678 gives 1234 XXXX XXXX 5678, while
                // unmasked it gives 1234 5678 1234 5678.
                unformattedNumber.formatWithBlocks(
                    separator,
                    0,
                    4,
                    "X",
                    setOf(1, 2)
                )
            }
            else -> unformattedNumber.formatWithBlocks(separator, 0, 4)
        }
    }

    private fun String.formatWithBlocks(
        separator: String,
        headSize: Int,
        chunkSize: Int,
        mask: String? = null,
        maskedBlocks: Set<Int> = setOf()
    ): String {
        // Only whole blocks are counted here, and leftover characters go to the tail below. The
        // string must have at least headSize characters, since the head substring is taken first.
        val numberInBlocks = (length - headSize) / chunkSize
        // a masked block is the mask repeated to the block size
        var maskedBlock = mask?.repeat(chunkSize)
        return StringBuilder(length + numberInBlocks).apply {
            append(this@formatWithBlocks.substring(0, headSize))
            (0 until numberInBlocks).asSequence()
                .map { it * chunkSize + headSize to (it in maskedBlocks) }
                .forEach { (start, masked) ->
                    if (isNotEmpty())
                        append(separator)
                    append(
                        if (masked) maskedBlock
                        else this@formatWithBlocks.substring(start, start + chunkSize)
                    )
                }
            // Characters past the last whole block are appended after one more separator, so
            // ABCD123456 with head 4 gives ABCD 1234 56.
            val end = (numberInBlocks * chunkSize) + headSize
            if (end < this@formatWithBlocks.length) {
                append(separator)
                append(this@formatWithBlocks.substring(end))
            }
        }.toString()
    }

    private fun String.formatInBlocksOfFour(separator: String): String {
        return formatWithBlocks(separator, 4, 4)
    }

    /**
     * U+00A0 keeps the groups from being split across lines when the text wraps.
     */
    private fun nonBreakingSpace(isNonBreaking: Boolean) =
        if (isNonBreaking) "\u00A0" else " "

    private fun formatAccountNumber(number: String, separator: String): String {
        return when {
            // Account numbers must be 26 characters, a 2-character head plus six blocks of four,
            // for example 12 3456 7890 1234 5678 9012 3456.
            number.length != 26 -> {
                timber.log.Timber.w(
                    "The account number should be %d digits long. Current length: %s",
                    26,
                    number.length
                )
                number
            }
            else -> number.formatWithBlocks(separator, 2, 4)
        }
    }

    fun formatCard(number: String?, masked: Boolean, nonBreakingSpace: Boolean): String? {
        return number?.let {
            formatCardNumber(it, nonBreakingSpace(nonBreakingSpace), masked)
        }
    }

    fun formatAccount(number: String?, nonBreakingSpace: Boolean): String? =
        number?.let { formatAccountNumber(it, nonBreakingSpace(nonBreakingSpace)) }

    fun formatNrb(number: String?, nonBreakingSpace: Boolean): String? =
        number?.let { it.formatInBlocksOfFour(nonBreakingSpace(nonBreakingSpace)) }

    companion object {
        /**
         * One shared instance backs every formatter below, and it holds no state of its own.
         */
        private val financeFormat: FinanceFormat by lazy { FinanceFormat() }

        fun createCardFormat(
            maskPrefix: Boolean = true,
            nonBreakingSpace: Boolean = false
        ): AccountNumberFormatter<String?> =
            object : AccountNumberFormatter<String?> {
                override fun format(accountNumber: String?): String? =
                    financeFormat.formatCard(accountNumber, maskPrefix, nonBreakingSpace)
            }

        fun createNrbForeignFormat(nonBreakingSpace: Boolean = false): AccountNumberFormatter<String?> =
            object : AccountNumberFormatter<String?> {
                override fun format(accountNumber: String?): String? =
                    financeFormat.formatNrb(accountNumber, nonBreakingSpace)
            }

        fun createNrbFormat(nonBreakingSpace: Boolean = false): AccountNumberFormatter<String?> {
            return object : AccountNumberFormatter<String?> {
                override fun format(accountNumber: String?): String? =
                    financeFormat.formatAccount(accountNumber, nonBreakingSpace)
            }
        }

        /**
         * These getters build a fresh formatter on every access with default arguments, so
         * cardFormat masks and uses ordinary spaces.
         */
        @JvmStatic
        val cardFormat: AccountNumberFormatter<String?>
            get() = createCardFormat()
        @JvmStatic
        val nrbForeignFormat: AccountNumberFormatter<String?>
            get() = createNrbForeignFormat()
        @JvmStatic
        val nrbFormat: AccountNumberFormatter<String?>
            get() = createNrbFormat()
    }
}
