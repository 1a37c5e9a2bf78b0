/*
 * Request body naming one executed operation by operationId; Lombok provides an empty and a
 * one-argument constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class PrintExecutedOperationRequestData {

    protected String operationId;
}
