package contact

import app.api.contact.CallCenterPhoneProvider
import app.lanlenix.KeyedItem
import app.lanlenix.LanleNixTitleLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R

/**
 * The bank contact as one keyed item: the call-centre number is its key, and its label is the
 * title of the bank's first contact entry, or the app's own title for the bank contact when that
 * can't be loaded.
 */
class ContactAggregate(
    private val contextHelper: ContextHelper,
    private val titleLoader: LanleNixTitleLoader,
    private val phoneProvider: CallCenterPhoneProvider,
) : KeyedItem {

    // getTitle blocks on the network, so it runs on the io scheduler.
    override fun getLabel(): Single<String> = Single.fromCallable(titleLoader::getTitle)
        .subscribeOn(Schedulers.io())
        .onErrorReturn { contextHelper.context.getString(R.string.title_bank_contact) }

    override fun getKey(): String = phoneProvider.getPhoneNumber()
}
