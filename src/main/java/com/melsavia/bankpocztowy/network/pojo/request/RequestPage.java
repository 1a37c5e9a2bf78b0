/*
 * Paging parameters: a starting cursor and the number of rows to fetch.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class RequestPage {
    private int cursor;
    private int maxRows;

    /**
     * Defaults to the first page: cursor 0 with 30 rows.
     */
    public RequestPage() {
        cursor = 0;
        maxRows = 30;
    }

    /**
     * The pageSize argument is stored as maxRows.
     */
    public RequestPage(int cursor, int pageSize) {
        this.cursor = cursor;
        this.maxRows = pageSize;
    }
}
