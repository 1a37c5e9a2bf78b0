/*
 * Defines one Parcelable attribute interface and eight nested data-class kinds that differ only in
 * the type of their `value`. They share the same parcel layout: the type name, the label, three
 * optional lists, then a kind-specific encoding of the value. Each kind's Creator reads fields
 * back in exactly the order its writeToParcel writes them. Nested attributes are written with
 * writeParcelable, which records each element's class, so a tree can mix kinds and still be
 * restored. Lists use a presence flag followed by a size, which keeps null and empty lists
 * distinct through a round trip.
 */
package com.melsavia.bankpocztowy.domain.product.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import java.math.BigDecimal
import java.util.Date
import org.threeten.bp.LocalDateTime

/**
 * Common contract for every attribute kind. The interface is not sealed, so the kinds below are
 * the ones defined here, not necessarily all that exist. Each kind must implement Parcelable
 * itself, because the interface only adds the shared properties on top of Parcelable.
 */
interface ProductAttribute : Parcelable {
    /**
     * Each kind's constructor defaults this to its own constant, but any value can be passed in.
     * createFromParcel passes in the parceled name rather than relying on the default, so a
     * restored object keeps whatever type it was written with, even if that type does not match
     * its class.
     */
    val type : ProductAttributeType
    val label : String?
    val collapsibleSubAttributes: List<ProductAttribute>?
    val features: List<AttributeFeature>?
    val subAttributes: List<ProductAttribute>?

    data class TextAttribute(
        override val type: ProductAttributeType = ProductAttributeType.TEXT,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: String?
    ) : ProductAttribute {
        // Rebuilds a TextAttribute from a parcel. The constructor arguments are evaluated left to
        // right, and that order is what keeps every read aligned with the matching write in
        // writeToParcel. Reordering the arguments, or the writes, would make later fields read the
        // wrong bytes.
        class TextAttributeCreator : Parcelable.Creator<TextAttribute> {
            /**
             * The type string is force-unwrapped, so a parcel without one throws
             * NullPointerException. For each list, the first readInt is the presence flag and the
             * second, read only when the flag is nonzero, is the element count. readParcelable
             * uses the class name stored with each element to find that element's own CREATOR,
             * which is how mixed kinds come back correctly.
             */
            override fun createFromParcel(parcel: Parcel): TextAttribute {
                return TextAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(TextAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(TextAttribute::class.java.classLoader)!! },
                    parcel.readString()
                )
            }

            /**
             * Required by Parcelable.Creator for restoring arrays of this kind. It returns an
             * array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<TextAttribute?> {
                return arrayOfNulls(size)
            }
        }

        // Returns zero because the parcel holds no file descriptors.
        override fun describeContents(): Int = 0
        // Writes the fixed layout. For example, label "A", no collapsible list, two features, an
        // empty subAttributes list and value "x" produce "TEXT", "A", 0, 1, 2, name, name, 1, 0,
        // "x". The reader consumes these in that same sequence.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            // A null list writes only the 0 flag. A present list writes 1 and then its size, even
            // when that size is zero, so an empty list comes back empty rather than null.
            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                // writeParcelable records the element's class name before its contents, which lets
                // the reader choose the right creator. The flags are passed on unchanged to every
                // nested element.
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                // Only the constant name is stored, and the reader turns it back into an enum with
                // valueOf.
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }
            // writeString accepts null, and readString returns null for it, so the text value
            // needs no separate presence flag.
            out.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextAttribute> = TextAttributeCreator()
        }
    }

    /**
     * Same shared layout as TextAttribute, except the value is a nullable Long that needs its own
     * presence flag.
     */
    data class NumberAttribute(
        override val type: ProductAttributeType = ProductAttributeType.NUMBER,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: Long?
    ) : ProductAttribute {
        /**
         * Reads the shared fields in write order, then reads the value last through a flag.
         */
        class NumberAttributeCreator : Parcelable.Creator<NumberAttribute> {
            /**
             * The final argument reads a flag first and calls readLong only when the flag is
             * nonzero. This mirrors writeToParcel, so a null value consumes one int and a present
             * value consumes an int and a long.
             */
            override fun createFromParcel(parcel: Parcel): NumberAttribute {
                return NumberAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(NumberAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(NumberAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else parcel.readLong()
                )
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<NumberAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        /**
         * Writes type, label and the three optional lists in the same form as every other kind,
         * then the flagged value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // writeLong only takes a primitive, so null is marked with a flag. For example, 42 is
            // written as 1 followed by 42, and null is written as just 0.
            if (value==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NumberAttribute> = NumberAttributeCreator()
        }
    }

    /**
     * Same shared layout, with the value carried as a java.util.Date through Java serialization.
     */
    data class DateAttribute(
        override val type: ProductAttributeType = ProductAttributeType.DATE,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: Date?
    ) : ProductAttribute {
        class DateAttributeCreator : Parcelable.Creator<DateAttribute> {
            /**
             * Reads the shared fields in write order. The cast to Date? accepts the null that
             * readSerializable returns when null was written.
             */
            override fun createFromParcel(parcel: Parcel): DateAttribute {
                return DateAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(DateAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(DateAttribute::class.java.classLoader)!! },
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<DateAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // writeSerializable stores a null marker for a null value, so no extra flag is
            // written. A non-null Date goes through Java serialization.
            out.writeSerializable(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DateAttribute> = DateAttributeCreator()
        }
    }

    /**
     * Same shared layout, with the value carried as a threetenbp LocalDateTime, which implements
     * Serializable. The default type constant is used under its declared name, DATETITME.
     */
    data class DateTimeAttribute(
        override val type: ProductAttributeType = ProductAttributeType.DATETITME,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: LocalDateTime?
    ) : ProductAttribute {
        class DateTimeAttributeCreator : Parcelable.Creator<DateTimeAttribute> {
            override fun createFromParcel(parcel: Parcel): DateTimeAttribute {
                // Reads the shared fields in write order, then deserializes the value and casts it
                // to LocalDateTime?, which accepts null.
                return DateTimeAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(DateTimeAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(DateTimeAttribute::class.java.classLoader)!! },
                    parcel.readSerializable() as LocalDateTime?
                )
            }

            override fun newArray(size: Int): Array<DateTimeAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }
            // Uses the same serialization path as DateAttribute, so null needs no flag here
            // either.
            out.writeSerializable(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DateTimeAttribute> = DateTimeAttributeCreator()
        }
    }

    /**
     * Same shared layout, with the value held as a BigDecimal and parceled through Java
     * serialization, which keeps both its digits and its scale.
     */
    data class BigDecimalAttribute(
        override val type: ProductAttributeType = ProductAttributeType.BIGDECIMAL,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: BigDecimal?
    ) : ProductAttribute {
        class BigDecimalAttributeCreator : Parcelable.Creator<BigDecimalAttribute> {
            override fun createFromParcel(parcel: Parcel): BigDecimalAttribute {
                // Reads the shared fields in write order, then deserializes the value and casts it
                // to BigDecimal?, which accepts null.
                return BigDecimalAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(BigDecimalAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(BigDecimalAttribute::class.java.classLoader)!! },
                    parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<BigDecimalAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // A null value is handled by writeSerializable itself, and readSerializable returns
            // null on the reading side.
            out.writeSerializable(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BigDecimalAttribute> = BigDecimalAttributeCreator()
        }
    }

    /**
     * Encoded exactly like BigDecimalAttribute, and only the default type constant differs. When
     * nested, the class restored is decided by the class name that writeParcelable stores, not by
     * the type field.
     */
    data class PercentAttribute(
        override val type: ProductAttributeType = ProductAttributeType.PERCENT,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: BigDecimal?
    ) : ProductAttribute {
        class PercentAttributeCreator : Parcelable.Creator<PercentAttribute> {
            override fun createFromParcel(parcel: Parcel): PercentAttribute {
                // Reads the shared fields and the serialized BigDecimal in the same order that
                // this class's writeToParcel writes them.
                return PercentAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(PercentAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(PercentAttribute::class.java.classLoader)!! },
                    parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<PercentAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // Uses the same serialized BigDecimal encoding as BigDecimalAttribute, with null
            // handled natively.
            out.writeSerializable(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PercentAttribute> = PercentAttributeCreator()
        }
    }

    /**
     * Same shared layout, with the value being an Amount. The Amount is written inline rather than
     * as a tagged Parcelable.
     */
    data class AmountAttribute(
        override val type: ProductAttributeType = ProductAttributeType.AMOUNT,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: Amount?
    ) : ProductAttribute {
        class AmountAttributeCreator : Parcelable.Creator<AmountAttribute> {
            override fun createFromParcel(parcel: Parcel): AmountAttribute {
                // The final argument reads a presence flag and then calls Amount.CREATOR directly.
                // This is needed because the writer stores no class name for the Amount, so
                // readParcelable could not be used here.
                return AmountAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(AmountAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(AmountAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else Amount.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AmountAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // createFromParcel has no way to return null, so a 0 flag marks a missing Amount. For
            // a present Amount, a 1 is written and then the Amount's own fields, with no class
            // name.
            if (value==null) out.writeInt(0) else {
                out.writeInt(1)
                value.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AmountAttribute> = AmountAttributeCreator()
        }
    }

    /**
     * Same fields and encoding as TextAttribute, with the value stored as a plain nullable String
     * and only the default type constant differing.
     */
    data class NrbAttribute(
        override val type: ProductAttributeType = ProductAttributeType.NRB,
        override val label: String?,
        override val collapsibleSubAttributes: List<ProductAttribute>?,
        override val features: List<AttributeFeature>?,
        override val subAttributes: List<ProductAttribute>?,
        val value: String?
    ) : ProductAttribute {
        class NrbAttributeCreator : Parcelable.Creator<NrbAttribute> {
            override fun createFromParcel(parcel: Parcel): NrbAttribute {
                // Reads the shared fields in write order, then the value with readString, which
                // returns null when null was written.
                return NrbAttribute(
                    parcel.readString()!!.let { ProductAttributeType.valueOf(it) },
                    parcel.readString(),
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(NrbAttribute::class.java.classLoader)!! },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readString()!!.let { AttributeFeature.valueOf(it) } },
                    if (parcel.readInt()==0) null else
                        (0 until parcel.readInt()).map { parcel.readParcelable<ProductAttribute>(NrbAttribute::class.java.classLoader)!! },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NrbAttribute?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(label)

            if (collapsibleSubAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(collapsibleSubAttributes.size)
                collapsibleSubAttributes.forEach { out.writeParcelable(it, flags)}
            }

            if (features==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
            }

            if (subAttributes==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(subAttributes.size)
                subAttributes.forEach {
                    out.writeParcelable(it, flags)
                }
            }

            // As in TextAttribute, writeString accepts null, so the value is written without a
            // presence flag.
            out.writeString(value)
        }

        companion object {
            /**
             * The static CREATOR field that Android's Parcelable machinery looks up for this
             * class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<NrbAttribute> = NrbAttributeCreator()
        }
    }

}
