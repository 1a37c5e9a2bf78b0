/*
 * Wraps a list of id strings; Lombok generates accessors, equals, hashCode and an all-fields
 * constructor.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DeleteCounterpartiesRequestData {

    private List<String> ids;
}
