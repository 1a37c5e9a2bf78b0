package app.validation

import app.util.FieldPatterns
import com.melsavia.bankpocztowy.domain.utils.validator.TextValidationType

abstract class TextValidator {

    companion object {
        // Any failure while matching counts as an invalid text
        @JvmStatic
        fun String.matches(validationType: TextValidationType): Boolean =
            try {
                // As a value, this when must cover every TextValidationType. A new type needs a
                // branch here.
                when (validationType) {
                    TextValidationType.GENERIC -> FieldPatterns.GENERIC_FIELD_REGEX.c(this)
                    TextValidationType.GENERIC_RESTRICTIVE -> FieldPatterns.GENERIC_FIELD_RESTRICTIVE_REGEX.c(
                        this
                    )
                }
            } catch (e: Exception) {
                false
            }
    }
}
