/*
 * Base of the typed attributes read from JSON. Jackson picks the concrete subclass from the type
 * property, so type AMOUNT yields an AmountAttribute. Each subclass's accept calls its own
 * AttributeViewFactory method to build the View, in visitor style. Attributes nest through
 * subAttributes and collapsibleSubAttributes, which hold further typed attributes.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@JsonIgnoreProperties(value = {"feature"}, ignoreUnknown = false)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type"
)
@JsonSubTypes({
        // Names are matched exactly. A type value missing from this list has no subclass to map
        // to, so reading it fails unless the mapper is configured to tolerate unknown subtypes.
        @JsonSubTypes.Type(value = AmountAttribute.class, name = "AMOUNT"),
        @JsonSubTypes.Type(value = BigDecimalAttribute.class, name = "BIGDECIMAL"),
        @JsonSubTypes.Type(value = DateAttribute.class, name = "DATE"),
        @JsonSubTypes.Type(value = DateTimeAttribute.class, name = "DATETIME"),
        @JsonSubTypes.Type(value = NumberAttribute.class, name = "NUMBER"),
        @JsonSubTypes.Type(value = TextAttribute.class, name = "TEXT"),
        @JsonSubTypes.Type(value = NrbAttribute.class, name = "NRB"),
        @JsonSubTypes.Type(value = PercentAttribute.class, name = "PERCENT"),
})
abstract public class Attribute extends BaseJsonResponseData implements Serializable {

    protected String label;
    private List<Attribute> collapsibleSubAttributes;

    // Each entry is produced from its JSON string by AttributeFeature.forValue.
    private ArrayList<AttributeFeature> features;

    private List<Attribute> subAttributes;

    public abstract View accept(AttributeViewFactory attributeVisitor);
}
