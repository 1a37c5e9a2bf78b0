/*
 * Builds a full-screen white result view from top to bottom: a fixed-size icon, a bold centred
 * title, an optional description and a button. All positioning is done through ConstraintLayout
 * references. The description is composed only when its text is non-null. The button's constraints
 * switch anchors to match, so the column closes up when there is no description. Button clicks go
 * straight to the caller's callback.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.styles.headerStyle
import app.ui.styles.textStyle

@Composable
fun ResultView(
    painter: Painter,
    titleText: AnnotatedString,
    descriptionText: String?,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(8.dp)
    ) {
        // All four references are created up front so a constraint can name a composable declared
        // later, as the description does with the button.
        val (imageRef, titleRef, descriptionRef, buttonRef) = createRefs()

        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imageRef) {
                    // Linking both start and end centres the 56dp square icon horizontally, 48dp
                    // below the top.
                    top.linkTo(parent.top, 48.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.value(56.dp)
                    height = Dimension.value(56.dp)
                }
        )

        Text(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    // Only the top is constrained; the horizontal span comes from fillMaxWidth
                    // rather than from start/end links.
                    top.linkTo(imageRef.bottom, 48.dp)
                },
            style = headerStyle(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // With a null description, descriptionRef is attached to nothing, which is why the button
        // picks its anchor below.
        if (descriptionText != null) {
            Text(
                text = descriptionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(descriptionRef) {
                        linkTo(top = titleRef.bottom, bottom = buttonRef.top)
                    },
                style = textStyle(),
                textAlign = TextAlign.Center
            )
        }

        RoundedTextButton(
            modifier = Modifier.constrainAs(buttonRef) {
                // For example, a null descriptionText makes the anchor titleRef, so the button
                // hangs from the title's bottom.
                val buttonTopAnchor = when {
                    descriptionText != null -> descriptionRef
                    else -> titleRef
                }
                // Linking all four sides with the default bias centres the button between its
                // anchor and the parent's bottom edge.
                linkTo(
                    start = parent.start,
                    top = buttonTopAnchor.bottom,
                    end = parent.end,
                    bottom = parent.bottom
                )
            },
            text = buttonText,
            onClick = onButtonClick
        )
    }
}
