/*
 * Picks one of two ModuleAvailability GarmeRa checks, choosing lazily at each subscription.
 */
package app.modules

class GetGarmeRa(private val repository: ModuleAvailability) {

    fun checkGarmeRa(clientOnly: Boolean) =
        io.reactivex.rxjava3.core.Single.defer {
            // True reads getClientGarmeRa; false reads getGarmeRa instead.
            when (clientOnly) {
                true -> repository.getClientGarmeRa()
                false -> repository.getGarmeRa()
            }
        }
}
