/*
 * Holds one CounterpartyFilter for a counterparty search; the filter's shorter constructors fill
 * in the bim and telekonto flags and delegate to the four-argument one, which sets all fields.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;

import java.util.List;

import lombok.Data;

@Data
public class CounterpartiesRequestData {

    private CounterpartyFilter filter;

    public CounterpartiesRequestData(CounterpartyFilter filter) {
        this.filter = filter;
    }

    /**
     * With this constructor the filter stays null until setFilter is called.
     */
    public CounterpartiesRequestData() {}

    @Data
    public static class CounterpartyFilter {
        private String filterText;
        private List<CounterpartyType> types;
        private Boolean bim;
        private Boolean telekonto;

        public CounterpartyFilter(String filterText, List<CounterpartyType> types) {
            // With two arguments, bim becomes true and telekonto false.
            this(filterText, types, true, false);
        }

        public CounterpartyFilter(String filterText, List<CounterpartyType> types, Boolean bim) {
            // Here telekonto becomes true, unlike the two-argument form; for example, (text,
            // types, false) yields bim false and telekonto true.
            this(filterText, types, bim, true);
        }

        public CounterpartyFilter(String filterText, List<CounterpartyType> types, Boolean bim, Boolean telekonto) {
            this.filterText = filterText;
            this.types = types;
            this.bim = bim;
            this.telekonto = telekonto;
        }
    }
}
