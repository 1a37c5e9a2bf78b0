/*
 * Models product attributes as read from JSON by Moshi. A sealed interface has eight data classes,
 * each holding one typed nullable value plus a shared label, type tag, feature list and two nested
 * attribute lists. The nested lists can hold any variant, so attributes form a tree. Each variant
 * gets a generated adapter through @JsonClass, but picking which variant decodes a given JSON
 * object happens outside these classes.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.product.data.ProductAttributeType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date
import org.threeten.bp.LocalDateTime

/**
 * Sealed, so a when over the variants is exhaustive, and adding a variant makes every such when
 * fail to compile until it handles the new one.
 */
sealed interface MoshiProductAttribute {

    /**
     * Every variant except DateTimeAttribute gives this a default matching its class. Moshi
     * codegen uses that default when the JSON omits the field.
     */
    val type: ProductAttributeType
    /**
     * Every shared property and every value is nullable, so a missing or null JSON field decodes
     * to null rather than failing.
     */
    val label: String?
    val collapsibleSubAttributes: List<MoshiProductAttribute>?
    val subAttributes: List<MoshiProductAttribute>?
    val features: List<AttributeFeature>?

    @JsonClass(generateAdapter = true)
    data class AmountAttribute(
        override val type: ProductAttributeType = ProductAttributeType.AMOUNT,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: MoshiAmount?,
    ) : MoshiProductAttribute

    /**
     * Moshi has no built-in BigDecimal adapter, so decoding this variant needs one registered on
     * the Moshi instance.
     */
    @JsonClass(generateAdapter = true)
    data class BigDecimalAttribute(
        override val type: ProductAttributeType = ProductAttributeType.BIGDECIMAL,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: BigDecimal?,
    ) : MoshiProductAttribute

    /**
     * Like BigDecimal, java.util.Date needs an adapter added to the Moshi instance.
     */
    @JsonClass(generateAdapter = true)
    data class DateAttribute(
        override val type: ProductAttributeType = ProductAttributeType.DATE,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: Date?,
    ) : MoshiProductAttribute

    /**
     * type has no default here, so JSON without it makes the generated adapter throw.
     */
    @JsonClass(generateAdapter = true)
    data class DateTimeAttribute(
        override val type: ProductAttributeType,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: LocalDateTime?,
    ) : MoshiProductAttribute

    /**
     * The value stays a raw string, and nothing here checks its format.
     */
    @JsonClass(generateAdapter = true)
    data class NrbAttribute(
        override val type: ProductAttributeType = ProductAttributeType.NRB,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: String?,
    ) : MoshiProductAttribute

    /**
     * The value is read as a Long, so a fractional JSON number fails to decode. Use
     * BigDecimalAttribute or PercentAttribute for such values.
     */
    @JsonClass(generateAdapter = true)
    data class NumberAttribute(
        override val type: ProductAttributeType = ProductAttributeType.NUMBER,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: Long?,
    ) : MoshiProductAttribute

    /**
     * Same shape as BigDecimalAttribute; only the default type tag tells them apart.
     */
    @JsonClass(generateAdapter = true)
    data class PercentAttribute(
        override val type: ProductAttributeType = ProductAttributeType.PERCENT,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: BigDecimal?,
    ) : MoshiProductAttribute

    /**
     * Same shape as NrbAttribute, differing only in the default type tag.
     */
    @JsonClass(generateAdapter = true)
    data class TextAttribute(
        override val type: ProductAttributeType = ProductAttributeType.TEXT,
        override val label: String?,
        override val collapsibleSubAttributes: List<MoshiProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<MoshiProductAttribute>?,
        val value: String?,
    ) : MoshiProductAttribute
}
