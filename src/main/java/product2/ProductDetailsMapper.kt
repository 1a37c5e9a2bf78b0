package product2

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.product.network.MoshiProductAttribute
import com.melsavia.bankpocztowy.data.product.network.MoshiProductDetails
import com.melsavia.bankpocztowy.domain.product.data.ProductAttribute
import com.melsavia.bankpocztowy.domain.product.data.ProductDetails
import com.melsavia.bankpocztowy.domain.product.data.ProductGroup

object ProductDetailsMapper {

    /**
     * Both collapsibleSubAttributes and subAttributes are mapped by calling this same function, so
     * recursion goes as deep as the nesting. For example, an attribute whose subAttributes hold A,
     * where A's subAttributes hold B, takes three calls. A null list stays null and an empty list
     * stays empty.
     */
    fun toDomainAttribute(attribute: MoshiProductAttribute): ProductAttribute {
        // The when has no else branch and is used as the return value, so it compiles only while
        // these eight branches cover every subtype. Adding a network subtype means adding a branch
        // and a matching domain class here.
        return when (attribute) {
            is MoshiProductAttribute.AmountAttribute -> ProductAttribute.AmountAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value?.let { AmountMapper.toDomain(it) }
            )
            is MoshiProductAttribute.BigDecimalAttribute -> ProductAttribute.BigDecimalAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.DateAttribute -> ProductAttribute.DateAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.DateTimeAttribute -> ProductAttribute.DateTimeAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.NrbAttribute -> ProductAttribute.NrbAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.NumberAttribute -> ProductAttribute.NumberAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.PercentAttribute -> ProductAttribute.PercentAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
            is MoshiProductAttribute.TextAttribute -> ProductAttribute.TextAttribute(
                label = attribute.label,
                collapsibleSubAttributes = attribute.collapsibleSubAttributes?.map(::toDomainAttribute),
                features = attribute.features,
                subAttributes = attribute.subAttributes?.map(::toDomainAttribute),
                value = attribute.value
            )
        }
    }

    /**
     * A null groups list maps to null, and a group with null attributes keeps null attributes
     * rather than an empty list. Groups and attributes keep their original order because map
     * preserves order.
     */
    fun toDomainDetails(details: MoshiProductDetails) = ProductDetails(
        groups = details.groups?.map { group ->
            ProductGroup(
                attributes = group.attributes?.map(::toDomainAttribute),
                groupType = group.groupType,
                label = group.label
            )
        }
    )

}
