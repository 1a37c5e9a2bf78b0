/*
 * Carries two nullable flags, zusNotActive and blikNotActive, as plain values.
 */
package app.modules2

data class GarmeRaAdditionalData(
    val zusNotActive: Boolean?,
    val blikNotActive: Boolean?
)
