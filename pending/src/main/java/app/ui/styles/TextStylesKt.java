package app.ui.styles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.melsavia.bankpocztowy.ui.compose.AppFonts;

import pl.envelobank.aplikacja.R;

import resources.ColorResources;
import resources.DimensionResources;

import units.TextUnits;

/**
 * These are shared Compose text styles. All but buttonTextStyle go through buildTextStyle with the
 * Ubuntu font family.
 */
public abstract class TextStylesKt {
    public static final TextStyle createTextStyle(long color, long size) {
        return buildTextStyle(color, size);
    }

    public static final TextStyle headerStyle(Composer composer, int changed) {
        // e is called first and E last on the single path out, so keep that order if branches are
        // added.
        composer.e(1612214307);
        // Trace start and end are guarded by the same check, so they stay balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1612214307, changed, -1, "com.example.app.ui.compose.styles.headerStyle (TextStyles.kt:23)");
        }
        TextStyle buildTextStyle = buildTextStyle(ColorResources.color(R.color.txt_primary_color, composer, 0), TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_header, composer, 0)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return buildTextStyle;
    }

    public static final TextStyle headerInfoStyle(Composer composer, int changed) {
        composer.e(606608369);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(606608369, changed, -1, "com.example.app.ui.compose.styles.headerInfoStyle (TextStyles.kt:29)");
        }
        TextStyle buildTextStyle = buildTextStyle(ColorResources.color(R.color.txt_primary_color, composer, 0), TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_normal, composer, 0)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return buildTextStyle;
    }

    public static final TextStyle contentTitleStyle(Composer composer, int changed) {
        composer.e(-758879243);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-758879243, changed, -1, "com.example.app.ui.compose.styles.contentTitleStyle (TextStyles.kt:35)");
        }
        TextStyle buildTextStyle = buildTextStyle(ColorResources.color(R.color.red, composer, 0), TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_normal, composer, 0)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return buildTextStyle;
    }

    public static final TextStyle buttonTextStyle(Composer composer, int changed) {
        composer.e(1018586517);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1018586517, changed, -1, "com.example.app.ui.compose.styles.buttonTextStyle (TextStyles.kt:41)");
        }
        // This builds its own style: the color stays 0L, weight W600 is set, and the trailing
        // constant differs from buildTextStyle's.
        TextStyle textStyle = new TextStyle(0L, TextUnits.sp(DimensionResources.dimension(R.dimen.font_size_normal, composer, 0)), FontWeight.Companion.getW600(), null, null, AppFonts.getUbuntuFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return textStyle;
    }

    // Bit 0 of defaults selects the normal font size resource.
    public static final TextStyle textStyle(int sizeRes, Composer composer, int changed, int defaults) {
        composer.e(-150882834);
        // Whatever sizeRes was passed is ignored when bit 0 is set.
        if ((defaults & 1) != 0) {
            sizeRes = R.dimen.font_size_normal;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-150882834, changed, -1, "com.example.app.ui.compose.styles.textStyle (TextStyles.kt:48)");
        }
        // Only this style forwards part of changed (changed & 14) to the dimension lookup; the
        // others pass 0.
        TextStyle buildTextStyle = buildTextStyle(ColorResources.color(R.color.text_gray, composer, 0), TextUnits.sp(DimensionResources.dimension(sizeRes, composer, changed & 14)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.E();
        return buildTextStyle;
    }

    /**
     * Color and size are passed through, while the Ubuntu family and the trailing constant stay
     * fixed.
     */
    private static final TextStyle buildTextStyle(long color, long size) {
        return new TextStyle(color, size, null, null, null, AppFonts.getUbuntuFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777180, null);
    }
}
