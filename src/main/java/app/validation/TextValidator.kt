/*
 * Checks text against one of two field patterns chosen by validation type, through a static
 * companion function that Java can call directly.
 */
package app.validation

import app.util.FieldPatterns
import com.melsavia.bankpocztowy.domain.utils.validator.TextValidationType

abstract class TextValidator {

    companion object {
        // Any failure while matching counts as an invalid text
        @JvmStatic
        fun matches(text: String, validationType: TextValidationType): Boolean =
            try {
                // The when is used as an expression, so these two branches must cover every
                // TextValidationType value for it to compile.
                when (validationType) {
                    TextValidationType.GENERIC -> FieldPatterns.INSTANCE.getGENERIC_FIELD_REGEX().matches(text)
                    TextValidationType.GENERIC_RESTRICTIVE -> FieldPatterns.INSTANCE.getGENERIC_FIELD_RESTRICTIVE_REGEX().matches(
                        text
                    )
                }
            } catch (e: Exception) {
                false
            }
    }
}
