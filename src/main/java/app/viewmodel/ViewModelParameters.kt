/*
 * Immutable holder of ViewModel lookup inputs. Only class and viewModelStoreOwner are required,
 * and every other field may be null.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass

class ViewModelParameters(
    val clazz: KClass<*>,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val state: kotlin.Function0<out Any>?,
    val parameters: kotlin.Function0<out Any>?,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val registryOwner: SavedStateRegistryOwner?,
)
