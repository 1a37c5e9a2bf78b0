/*
 * Builds the ordered list of consent rows for one statements group. itemsFor picks one of three
 * builders by the group's businessGroupId and indexes its statements by businessId. Each builder
 * starts from the shared download-link prefix and then appends checkbox, separator and text rows
 * in a fixed order. Checkbox ids and most required flags come from the matching StatementData, and
 * link URLs come from the dictionary. Every call creates fresh item objects, so all Compose state
 * in them starts unchecked and collapsed, and calling again discards earlier user choices.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import com.melsavia.bankpocztowy.dictionary.DictElement
import pl.envelobank.aplikacja.R
import app.statements.StatementData
import app.statements.StatementsGroupData

/**
 * The dictionary is read only for the two regulation link keys. Its other entries are ignored
 * here.
 */
internal class ConsentItemsProvider constructor(
    private val dictionary: Map<String, DictElement>
) {

    /**
     * Shared head of every list, four entries: two links, a CheckedItem and a separator.
     */
    private fun buildCommonItems(): List<ConsentItem> {
        // A missing dictionary key gives an empty url rather than null. Both links start as not
        // downloaded, and the CheckedItem starts false.
        return listOf(
            //region Download links with regulations:
            ConsentItem.DownloadLinkItem(
                dictionary["MC_LINK_REG_PRICELESS_SPECIALS"]?.value ?: "",
                R.string.priceless_specials_program_statute,
                false,
            ),
            ConsentItem.DownloadLinkItem(
                dictionary["MC_LINK_PRIVACY_PRICELESS_SPECIALS"]?.value ?: "",
                R.string.privacy_policy,
                false,
            ),
            ConsentItem.CheckedItem(false),
            ConsentItem.Separator,
            //endregion
        )
    }

    /**
     * Builds the list for "BCH_SPOLKA". It holds 16 entries: the 4 common ones, then 4 statement
     * checkboxes joined by separators, two text rows and two marketing checkboxes.
     */
    private fun buildBusinessItems(statementsById: Map<String, StatementData>): List<ConsentItem> {
        // capacity is only an initial size hint. buildList grows past it, and the final size is
        // set by the add calls alone.
        return buildList(capacity = 13) {
            addAll(buildCommonItems())

            //region Company consents:
            val bch001 = statementsById.getValue("BCK001")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bch001.id,
                    text = R.string.priceless_specials_company_statement_1,
                    required = bch001.required,
                    expandable = false,
                )
            )
            add(ConsentItem.Separator)
            // getValue throws NoSuchElementException when the key is absent, so each listed key
            // must be in the group's statements or the whole build fails.
            val bch002 = statementsById.getValue("BCK002")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bch002.id,
                    text = R.string.priceless_specials_company_statement_2,
                    required = bch002.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_statement_additional_info_consent_withdrawal,
                )
            )
            add(ConsentItem.Separator)
            val bch003 = statementsById.getValue("BCK003")
            // This is the only expandable checkbox in this list. expandable is true and
            // collapsedChars is nonzero, while the other checkboxes keep the default 0.
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bch003.id,
                    text = R.string.priceless_specials_business_statement_3,
                    required = bch003.required,
                    expandable = true,
                    collapsedChars = 99,
                    additionalText = R.string.priceless_specials_statement_additional_info_consent_withdrawal,
                )
            )
            add(ConsentItem.Separator)
            val bch004 = statementsById.getValue("BCK004")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bch004.id,
                    text = R.string.priceless_specials_business_statement_4,
                    required = bch004.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_business_additional_info_1,
                )
            )
            add(ConsentItem.Separator)
            // This is a text row with no checkbox and no id. It never takes part in
            // required-consent checks, because it carries no required flag.
            add(
                ConsentItem.ExpandableTextItem(
                    text = R.string.priceless_specials_business_additional_info_2,
                    expandable = true,
                    collapsedChars = 77
                )
            )
            // Built positionally as non-expandable, so collapsedChars stays 0. No separator
            // follows, and the marketing checkboxes come right after it.
            add(ConsentItem.ExpandableTextItem(R.string.priceless_specials_business_additional_info_3, false))
            //endregion

            //region Marketing consents
            val bcmk005 = statementsById.getValue("BCMK005")
            // The two marketing checkboxes are added back to back with no separator between them.
            // Each takes its required flag from its statement.
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmk005.id,
                    text = R.string.priceless_specials_statement_email,
                    required = bcmk005.required,
                    expandable = false,
                )
            )
            val bcmk006 = statementsById.getValue("BCMK006")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmk006.id,
                    text = R.string.priceless_specials_statement_sms,
                    required = bcmk006.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_business_additional_info_4,
                )
            )
            //endregion
        }
    }

    /**
     * Builds the list for "BCH_OSOBA", 14 entries. The local names are prefixed bcp, but the
     * lookup keys are the "PSPP" ones shown.
     */
    private fun buildPersonItems(statementsById: Map<String, StatementData>): List<ConsentItem> {
        return buildList(capacity = 11) {
            addAll(buildCommonItems())

            //region Person consents:
            val bcp001 = statementsById.getValue("PSPP01")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcp001.id,
                    text = R.string.priceless_specials_statement_person_1,
                    required = bcp001.required,
                    expandable = false,
                )
            )
            add(ConsentItem.Separator)
            val bcp002 = statementsById.getValue("PSPP02")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcp002.id,
                    text = R.string.priceless_specials_statement_person_2,
                    required = bcp002.required,
                    expandable = true,
                    collapsedChars = 93,
                    additionalText = R.string.priceless_specials_statement_additional_info_consent_withdrawal,
                )
            )
            add(ConsentItem.Separator)
            // Expandable text row with a nonzero collapsedChars. The plain text row added after it
            // keeps the default 0.
            add(
                ConsentItem.ExpandableTextItem(
                    text = R.string.priceless_specials_statement_person_additional_info_1,
                    expandable = true,
                    collapsedChars = 61
                )
            )
            add(ConsentItem.ExpandableTextItem(R.string.priceless_specials_statement_person_additional_info_2, false))
            //endregion

            //region Marketing consents
            val bcmp004 = statementsById.getValue("PSPP04")
            // Here required is fixed to false, regardless of the statement's own required value.
            // Only the id comes from the statement.
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmp004.id,
                    text = R.string.priceless_specials_statement_email,
                    required = false,
                    expandable = false,
                )
            )
            val bcmp006 = statementsById.getValue("PSPP06")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmp006.id,
                    text = R.string.priceless_specials_statement_sms,
                    required = false,
                    expandable = false,
                )
            )
            //endregion

            add(ConsentItem.Separator)
            // Only this builder appends a trailing separator and text row after the marketing
            // consents.
            add(ConsentItem.ExpandableTextItem(R.string.priceless_specials_statement_person_additional_info_3, false))
        }
    }

    /**
     * Builds the list for "BCH_JDG". It has the same 16-entry layout and text resources as
     * buildBusinessItems, but looks up "BCM" keys for the first four checkboxes. It reuses the
     * "BCMK005" and "BCMK006" keys for marketing.
     */
    private fun buildSoleProprietorItems(statementsById: Map<String, StatementData>): List<ConsentItem> {
        return buildList(capacity = 13) {
            addAll(buildCommonItems())
            //region Sole proprietor consents:
            val bcsp001 = statementsById.getValue("BCM001")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcsp001.id,
                    text = R.string.priceless_specials_sole_proprietorship_statement_1,
                    required = bcsp001.required,
                    expandable = false,
                )
            )
            add(ConsentItem.Separator)
            val bcsp002 = statementsById.getValue("BCM002")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcsp002.id,
                    text = R.string.priceless_specials_sole_proprietorship_statement_2,
                    required = bcsp002.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_statement_additional_info_consent_withdrawal,
                )
            )
            add(ConsentItem.Separator)
            val bcsp003 = statementsById.getValue("BCM003")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcsp003.id,
                    text = R.string.priceless_specials_business_statement_3,
                    required = bcsp003.required,
                    expandable = true,
                    collapsedChars = 99,
                    additionalText = R.string.priceless_specials_statement_additional_info_consent_withdrawal,
                )
            )
            add(ConsentItem.Separator)
            val bcsp004 = statementsById.getValue("BCM004")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcsp004.id,
                    text = R.string.priceless_specials_business_statement_4,
                    required = bcsp004.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_business_additional_info_1,
                )
            )
            add(ConsentItem.Separator)
            add(
                ConsentItem.ExpandableTextItem(
                    text = R.string.priceless_specials_business_additional_info_2,
                    expandable = true,
                    collapsedChars = 77
                )
            )
            add(ConsentItem.ExpandableTextItem(R.string.priceless_specials_business_additional_info_3, false))
            //endregion

            //region Marketing consents
            val bcmk005 = statementsById.getValue("BCMK005")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmk005.id,
                    text = R.string.priceless_specials_statement_email,
                    required = bcmk005.required,
                    expandable = false,
                )
            )
            val bcmk006 = statementsById.getValue("BCMK006")
            add(
                ConsentItem.ConsentCheckboxItem(
                    id = bcmk006.id,
                    text = R.string.priceless_specials_statement_sms,
                    required = bcmk006.required,
                    expandable = false,
                    additionalText = R.string.priceless_specials_business_additional_info_4,
                )
            )
            //endregion
        }
    }

    /**
     * associateBy keeps the last statement when two share a businessId. Any businessGroupId other
     * than the three listed throws UnsupportedOperationException.
     */
    fun itemsFor(data: StatementsGroupData): List<ConsentItem> {
        return when (data.businessGroupId) {
            "BCH_JDG" -> buildSoleProprietorItems(data.statements.associateBy { it.businessId })
            "BCH_OSOBA" -> buildPersonItems(data.statements.associateBy { it.businessId })
            "BCH_SPOLKA" -> buildBusinessItems(data.statements.associateBy { it.businessId })
            else -> throw UnsupportedOperationException("BusinessGroupId: ${data.businessGroupId} is not supported.")
        }
    }

    companion object
}
