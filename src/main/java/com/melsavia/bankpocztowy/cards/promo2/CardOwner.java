/*
 * Immutable owner record that Jackson creates through the annotated constructor, binding each JSON
 * key to the parameter of the same name. Getters return the stored values unchanged. firstName,
 * surname, name and fullName are kept separately, and none is built from the others.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CardOwner {
    /**
     * Uses the same-package ProductType enum, MICRO or RETAIL.
     */
    private final ProductType entityType;
    private final String firstName;
    private final String fullName;
    /**
     * Because id is a primitive, with default Jackson settings a missing id arrives as 0. orderEsb
     * is an Integer and stays null when absent.
     */
    private final int id;
    private final String name;
    private final String nik;
    private final Integer orderEsb;
    private final String surname;

    @JsonCreator
    public CardOwner(@JsonProperty("entityType") ProductType entityType,
                     @JsonProperty("firstName") String firstName,
                     @JsonProperty("fullName") String fullName,
                     @JsonProperty("id") int id,
                     @JsonProperty("name") String name,
                     @JsonProperty("nik") String nik,
                     @JsonProperty("orderEsb") Integer orderEsb,
                     @JsonProperty("surname") String surname) {
        this.entityType = entityType;
        this.firstName = firstName;
        this.fullName = fullName;
        this.id = id;
        this.name = name;
        this.nik = nik;
        this.orderEsb = orderEsb;
        this.surname = surname;
    }


    public ProductType getEntityType() {
        return entityType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNik() {
        return nik;
    }

    public Integer getOrderEsb() {
        return orderEsb;
    }

    public String getSurname() {
        return surname;
    }
}
