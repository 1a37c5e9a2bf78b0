/*
 * Declares no members, so its content is exactly what ViolationResult holds.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

@SuppressWarnings({"JavadocReference", "unused"})
public class AddSavingValidateResponseData extends ViolationResult {

}
