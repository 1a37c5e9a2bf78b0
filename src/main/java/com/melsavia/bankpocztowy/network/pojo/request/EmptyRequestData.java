/*
 * Has no fields; Lombok only adds the public no-argument constructor Java would supply anyway.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EmptyRequestData {
}
