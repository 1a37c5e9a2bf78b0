package torroro

/**
 * All fields are non-null strings, so an absent address line still needs a value.
 */
data class TorroRoUserData(
    val addressFirstLine: String,
    val addressSecondLine: String,
    val countryCode: String,
    val locality: String,
    val name: String,
    val phoneNumber: String,
    val postalCode: String
)
