/*
 * Request body for loans, narrowed by loan ids and by a set of product statuses. The no-argument
 * constructor leaves both null, so callers can fill them later through the Lombok setters.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Product;

import java.util.Collection;
import java.util.Set;

import lombok.Data;

@Data
public class GetLoansRequestData {

    private Collection<String> loanIds;
    private Set<Product.Status> statusFilter;

    public GetLoansRequestData() {
        // no-op
    }

    public GetLoansRequestData(Collection<String> loanIds, Set<Product.Status> statusFilter) {
        this.loanIds = loanIds;
        this.statusFilter = statusFilter;
    }

}
