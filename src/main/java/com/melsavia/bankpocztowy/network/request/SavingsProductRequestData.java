/*
 * Plain data holder with two page settings and a computeTypes flag; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.pojo.request.RequestPage;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SavingsProductRequestData {
    /**
     * Stays true under the no-argument constructor, where both page fields stay null; the
     * three-argument constructor overwrites it with the given value.
     */
    private boolean computeTypes = true;
    private RequestPage pageAccount;
    private RequestPage pageDeposit;

    public SavingsProductRequestData(boolean computeTypes, RequestPage pageAccount, RequestPage pageDeposit) {
        this.computeTypes = computeTypes;
        this.pageAccount = pageAccount;
        this.pageDeposit = pageDeposit;
    }
}
