package app.modules

internal class GetGarmeRa(private val repository: ModuleAvailability) {

    fun loadGarmeRa(clientOnly: Boolean) =
        ij.q_2.f {
            // True reads getClientGarmeRa; false reads getGarmeRa instead.
            when (clientOnly) {
                true -> repository.getClientGarmeRa()
                false -> repository.getGarmeRa()
            }
        }
}
