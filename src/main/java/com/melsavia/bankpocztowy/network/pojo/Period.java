/*
 * A date range read from responses. Lombok adds an empty constructor, a full constructor and
 * accessors, and equality compares only dateFrom and dateTo.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Period extends BaseJsonResponseData implements Serializable {

    protected Date dateFrom;
    protected Date dateTo;
}
