/*
 * Holds one statement text that the user can accept, with its id. The change date is kept as the
 * raw string, not parsed into a date. Lombok supplies the other accessors and both constructors.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Statement extends BaseJsonResponseData implements Serializable{
    private boolean accepted;
    private String changeDate;
    private String id;
    private String text;

    public boolean isAccepted() {
        return accepted;
    }
}
