package app.ui.styles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import pl.envelobank.aplikacja.R;

import resources.ColorResources;
import resources.DimensionResources;

import units.TextUnits;

/**
 * This holds styles for a title line and a details line, and both use the normal font size.
 */
public final class TwoLinesTitleDetailsStyles {
    public static final TwoLinesTitleDetailsStyles instance = new TwoLinesTitleDetailsStyles();

    public final TextStyle titleStyle(Composer composer, int changed) {
        composer.e(711945243);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(711945243, changed, -1, "com.example.app.ui.compose.styles.TwoLinesTitleDetails.titleStyle (TextStyles.kt:55)");
        }
        // The title is always gray, while details default to the primary text color.
        TextStyle textStyle = TextStylesKt.createTextStyle(ColorResources.color(R.color.text_gray, composer, 0), TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_normal, composer, 0)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return textStyle;
    }

    /**
     * Unlike titleStyle, the caller can choose the color here.
     */
    public final TextStyle detailsStyle(final Integer num, Composer composer, int changed) {
        composer.e(1619630648);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1619630648, changed, -1, "com.example.app.ui.compose.styles.TwoLinesTitleDetails.detailsStyle (TextStyles.kt:61)");
        }
        // A null num falls back to R.color.txt_primary_color; any other value must be a color
        // resource id.
        TextStyle createTextStyle = TextStylesKt.createTextStyle(ColorResources.color(num != null ? num.intValue() : R.color.txt_primary_color, composer, 0), TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_normal, composer, 0)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return createTextStyle;
    }

    private TwoLinesTitleDetailsStyles() {
    }
}
