package app.garmera.data

import app.garmera.toGarmeRaConfig as toDomain
import app.modules.ModuleAvailability
import app.modules2.GarmeRa
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.disabled.module.network.MoshiGarmeRa
import garmera.GarmeRaApi
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

class GarmeRaRepository(private val endpoint: GarmeRaApi) : ModuleAvailability {

    override fun getClientGarmeRa(): Single<GarmeRa> =
        endpoint.getClientGarmeRa().map(ClientGarmeRaMapper)

    override fun getGarmeRa(): Single<GarmeRa> =
        endpoint.getGarmeRa().map(GarmeRaMapper)

    /**
     * apply takes Any and casts it. An input that is not an ApiResponse, or whose data is not
     * MoshiGarmeRa, throws.
     */
    private object ClientGarmeRaMapper : Function<Any, GarmeRa> {

        fun toDomainModules(garmeRa: ApiResponse<*>): GarmeRa {
            // Destructuring takes the ApiResponse's first component.
            val (data) = garmeRa
            return (data as MoshiGarmeRa).toDomain()
        }

        override fun apply(response: Any) = toDomainModules(response as ApiResponse<*>)

    }

    /**
     * Applies the same conversion as ClientGarmeRaMapper, but for the general
     * disabled-modules endpoint.
     */
    private object GarmeRaMapper : Function<Any, GarmeRa> {

        fun toDomainModules(garmeRa: ApiResponse<*>): GarmeRa {
            val (data) = garmeRa
            return (data as MoshiGarmeRa).toDomain()
        }

        override fun apply(response: Any) = toDomainModules(response as ApiResponse<*>)

    }
}
