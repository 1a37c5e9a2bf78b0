/*
 * Interface with two nested stateless implementations, one for add and one for edit. Each has a
 * private constructor and a single INSTANCE, so callers can compare against INSTANCE by identity.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign;

public interface ForeignCounterpartyAction {

    public static final class ForeignCounterpartyAdd implements ForeignCounterpartyAction {
        public static final ForeignCounterpartyAdd INSTANCE = new ForeignCounterpartyAdd();

        private ForeignCounterpartyAdd() {
        }
    }

    public static final class ForeignCounterpartyEdit implements ForeignCounterpartyAction {
        public static final ForeignCounterpartyEdit INSTANCE = new ForeignCounterpartyEdit();

        private ForeignCounterpartyEdit() {
        }
    }
}
