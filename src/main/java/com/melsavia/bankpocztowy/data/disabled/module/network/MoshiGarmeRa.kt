package com.melsavia.bankpocztowy.data.disabled.module.network

import com.melsavia.bankpocztowy.domain.modules.Module
import com.squareup.moshi.JsonClass

/**
 * garmeRa must be present and non-null; the additional data may be absent.
 */
@JsonClass(generateAdapter = true)
data class MoshiGarmeRa(
    val garmeRa: List<Module>,
    val garmeRaAdditionalData: MoshiGarmeRaAdditionalData?
)
