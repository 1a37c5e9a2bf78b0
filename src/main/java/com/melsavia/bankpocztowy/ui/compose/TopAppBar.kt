/*
 * Wraps the Material 3 top app bar with fixed colours and a navigation button whose icon is chosen
 * by a NavigationType. The public TopAppBar hands the click to the caller, and the private
 * NavigationIcon picks the drawable.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.vectorResource
import pl.envelobank.aplikacja.R

/**
 * BACK loads a vector drawable and CLOSE a raster bitmap, so ic_cancel must decode as an image.
 * Any other type draws nothing, leaving the IconButton empty but still clickable.
 */
@Composable
private fun NavigationIcon(
    type: NavigationType
) {
    when (type) {
        NavigationType.BACK -> Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back_white),
            contentDescription = ""
        )

        NavigationType.CLOSE -> Icon(
            bitmap = ImageBitmap.imageResource(id = R.drawable.ic_cancel),
            contentDescription = ""
        )

        else -> { }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String,
    navigationType: NavigationType = NavigationType.BACK,
    onNavigationClick: () -> Unit,
) {
    // This call resolves to the Material 3 overload rather than back to this function, because its
    // title is a composable lambda, not a String.
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                NavigationIcon(navigationType)
            }
        },
        colors = TopAppBarColors(
            containerColor = colorResource(id = R.color.txt_primary_color),
            scrolledContainerColor = colorResource(id = R.color.colorPrimary),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White
        ),
    )
}
