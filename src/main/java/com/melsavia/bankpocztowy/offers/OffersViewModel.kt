/*
 * Fetches offers through the repository and icon images through the download client. Each request
 * publishes its loading, success or error state into its own private LiveData holder, exposed as a
 * typed read-only view by an unchecked cast. Every chain subscribes on the io scheduler, observes
 * on the main thread and adds its disposable to the inherited disposables. getOffers can also emit
 * a one-shot navigation event when it is given a name that matches exactly one offer.
 */
package com.melsavia.bankpocztowy.offers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.base.postError
import com.melsavia.bankpocztowy.base.postLoading
import com.melsavia.bankpocztowy.base.postSuccess
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.extensions.readBytesAsSingle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import network.files.FileDownloadApi

class OffersViewModel(
        private val offerService: OffersRepository,
        private val imageClient: FileDownloadApi
) : BaseViewModel() {

    /**
     * Both branches of getPublicOffers post into this single holder, so the active and inactive
     * results replace each other.
     */
    private val _publicOffers = MutableLiveData<NetworkResource<*>>()

    private val icons = MutableLiveData<NetworkResource<*>>()
    private val _offers = MutableLiveData<NetworkResource<*>>()
    private val _offersForGroup = MutableLiveData<NetworkResource<*>>()
    private val _offerToDisplay = MutableLiveEvent<OfferToNavigate>()

    @Suppress("UNCHECKED_CAST") // only icon maps are posted to it
    val icon: LiveData<NetworkResource<Map<String, Bitmap>>>
        get() = icons as LiveData<NetworkResource<Map<String, Bitmap>>>

    @Suppress("UNCHECKED_CAST")
    val offers: LiveData<NetworkResource<Map<OfferType, List<Offer>>>>
        get() = _offers as LiveData<NetworkResource<Map<OfferType, List<Offer>>>>

    @Suppress("UNCHECKED_CAST")
    val offersForGroup: LiveData<NetworkResource<List<Offer>>>
        get() = _offersForGroup as LiveData<NetworkResource<List<Offer>>>

    @Suppress("UNCHECKED_CAST")
    val publicOffers: LiveData<NetworkResource<List<Offer>>>
        get() = _publicOffers as LiveData<NetworkResource<List<Offer>>>

    val offerToDisplay: LifecycleEventHandler<OfferToNavigate>
        get() = _offerToDisplay

    /**
     * The name match ignores case and needs exactly one match. For example, offers named "Kredyt"
     * and "kredyt" make singleOrNull return null, so no event is emitted.
     */
    private fun postOfferByName(offers: Map<OfferType, List<Offer>>, name: String?) {
        if (name.isNullOrBlank()) return

        offers.values.flatten()
            .filter { offer -> offer.name.equals(name, true) }
            .singleOrNull()?.let { offer ->
                val offersByOfferType = offers.filter { it.value.contains(offer) }
                val forCompany = offersByOfferType.keys.first() == OfferType.FOR_COMPANY
                _offerToDisplay.emit(OfferToNavigate(offer, forCompany))
            }
    }

    /**
     * Icons download concurrently through flatMap and are gathered into one map keyed by the
     * requested string. An empty list succeeds with an empty map, and a failed download errors the
     * whole map.
     */
    fun getIcons(iconList: List<String>) {
        Observable.fromIterable(iconList)
                .flatMap {
                    imageClient.downloadFile(it)
                            .toObservable()
                            .flatMapSingle { responseBody -> responseBody.readBytesAsSingle() }
                            .map { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) to it }
                }
                .toMap({ it.second }, { it.first })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { icons.postLoading() }
                .subscribeBy(
                        onError = icons::postError,
                        onSuccess = { icons.postSuccess(it) }
                )
                .addTo(disposables)
    }

    /**
     * doOnSuccess runs before the subscriber, so the navigation event is emitted before the offers
     * map is posted as success.
     */
    fun getOffers(offerName: String?) {
        offerService.offers
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _offers.postLoading() }
            .doOnSuccess { postOfferByName(it, offerName) }
            .subscribe(_offers::postSuccess, _offers::postError)
            .addTo(disposables)
    }

    /**
     * The group is wrapped in an OffersForGroup request, and the resulting list goes to
     * offersForGroup.
     */
    fun getOffersForGroup(group: Group) {
        offerService.getOffersForGroup(OffersForGroup(group))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _offersForGroup.postLoading() }
                .subscribeBy(
                        onError = _offersForGroup::postError,
                        onSuccess = { _offersForGroup.postSuccess(it) }
                )
                .addTo(disposables)
    }

    /**
     * active selects the repository source: publicOffers when true, publicInactiveOffers
     * otherwise. Both feed the same publicOffers LiveData.
     */
    fun getPublicOffers(active: Boolean) {
        if (active) {
            offerService.publicOffers
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _publicOffers.postLoading() }
            .subscribeBy(
                    onError = _publicOffers::postError,
                    onSuccess = { _publicOffers.postSuccess(it) }
            )
            .addTo(disposables)
        } else {
            offerService.publicInactiveOffers
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _publicOffers.postLoading() }
                .subscribeBy(
                    onError = _publicOffers::postError,
                    onSuccess = { _publicOffers.postSuccess(it) }
                )
                .addTo(disposables)
        }
    }

    /**
     * isForCompany is true only when the offer's first matching type is FOR_COMPANY.
     */
    data class OfferToNavigate(val offer: Offer, val isForCompany: Boolean)
}
