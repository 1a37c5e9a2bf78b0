/*
 * Builds a Moshi factory that links each MoshiProductAttribute subtype to one value of the JSON
 * "type" field, so a single adapter handles every attribute kind.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductAttributeType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

object ProductAttributeAdapterFactory {
        // Picks the attribute subtype by the "type" field of the JSON object
        @JvmStatic
        fun createAttributeFactory(): JsonAdapter.Factory {
            // Each label is the toString of a ProductAttributeType constant, so the JSON must
            // carry exactly that text. No default is set, so a label with no registered subtype
            // makes decoding fail. The factory hands the whole object, "type" included, to the
            // subtype's adapter, which is how TextAttribute gets its type.
            return PolymorphicJsonAdapterFactory.of(MoshiProductAttribute::class.java, "type")
                    .withSubtype(MoshiProductAttribute.AmountAttribute::class.java,
                            ProductAttributeType.AMOUNT.toString())
                    .withSubtype(MoshiProductAttribute.BigDecimalAttribute::class.java,
                            ProductAttributeType.BIGDECIMAL.toString())
                    .withSubtype(MoshiProductAttribute.DateAttribute::class.java,
                            ProductAttributeType.DATE.toString())
                    .withSubtype(MoshiProductAttribute.DateTimeAttribute::class.java,
                            ProductAttributeType.DATETITME.toString())
                    .withSubtype(MoshiProductAttribute.NumberAttribute::class.java,
                            ProductAttributeType.NUMBER.toString())
                    .withSubtype(MoshiProductAttribute.TextAttribute::class.java,
                            ProductAttributeType.TEXT.toString())
                    .withSubtype(MoshiProductAttribute.NrbAttribute::class.java,
                            ProductAttributeType.NRB.toString())
                    .withSubtype(MoshiProductAttribute.PercentAttribute::class.java,
                            ProductAttributeType.PERCENT.toString())
        }
    }
