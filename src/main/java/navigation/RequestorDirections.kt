package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Moves the fragment's navigation graph: forward along a generated direction, or back one screen.
 */
class RequestorDirections(private val navController: NavController) {
    fun navigate(directions: NavDirections) = navController.navigate(directions)

    fun navigateBack() = navController.popBackStack()
}

fun Fragment.requestorDirections() = RequestorDirections(findNavController())
