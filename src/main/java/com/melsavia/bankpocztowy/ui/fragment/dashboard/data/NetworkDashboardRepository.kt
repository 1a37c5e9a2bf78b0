/*
 * Loads dashboard data from the network API and turns each reply into a Kotlin Result, so the
 * returned Single emits a success or a logged failure instead of an Rx error. The data covers
 * recent transactions, upcoming events, the dashboard summary, products and the unread message
 * count. Three mapper fields convert the raw responses. Products are joined with the application
 * links dictionary and then sorted. The FCM flow reads the token from Firebase, stores it in the
 * token data source, and then uploads it.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data

import com.google.firebase.messaging.FirebaseMessaging
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.fcm.FcmTokenDataSource
import com.melsavia.bankpocztowy.network.pojo.request.EventListRequestData
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiGetAccountTransactionsRequestData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiGetDashboardRequestData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiUpdateFcmTokenRequestData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiGetAccountTransactionsResponse
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import dashboard.DashboardMapper
import dashboard.ProductsMapper
import dashboard.TransactionsMapper
import app.dashboard.DashboardApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.dashboard2.DashboardInitialData
import org.joda.time.DateTime
import app.dashboard.usecase.DashboardRepository

class NetworkDashboardRepository(
  private val dashboardEndpoint: DashboardApi,
  private val fcmTokenDataSource: FcmTokenDataSource,
  private val dictionaryService: DictionaryService
) : DashboardRepository {
  override fun updateFcmToken(): Completable {
    return fetchFcmToken()
      .flatMapCompletable {
        // The token is stored locally before the upload, so the data source keeps the new token
        // even when the request then fails.
        fcmTokenDataSource.fcmToken = it
        dashboardEndpoint.updateFcmToken(MoshiUpdateFcmTokenRequestData(registrationId = it))
      }
      // errors while obtaining or sending the token are swallowed
      .onErrorComplete()
  }

  /**
   * Asks for only the three most recent transactions for the account.
   */
  override fun getTransactions(accountId: String) = dashboardEndpoint.getAccountTransactions(
      MoshiGetAccountTransactionsRequestData(
        accountId = accountId,
        numberOfTransactions = 3
      )
    )
    .map {
      // The response data is cast to the transactions response type; a failed cast throws inside
      // map, so onErrorReturn turns it into a failure Result like a network error.
      transactionsMapper.toTransactions(
        transactions = ((it.data) as MoshiGetAccountTransactionsResponse).transactions
      )
    }
    .map { Result.success(it) }
    .onErrorReturn { wrapTransactionsFailure(it) }

  override fun getEvents(): Single<Result<EventListResultData>> {
    // The window starts on the 1st of the current month at the current clock time and ends six
    // months later. For example, a call on the 17th covers the 1st of this month up to the 1st six
    // months ahead.
    val fromDate = DateTime().withDayOfMonth(1)
    val toDate = fromDate.plusMonths(6)
    return dashboardEndpoint.getEventList(
        EventListRequestData(
          fromDate.toDate(),
          toDate.toDate()
        )
      )
      .map { Result.success(it.data) }
      .onErrorReturn { wrapEventsFailure(it) }
  }

  override fun getInitialDashboard(): Single<Result<DashboardInitialData>> {
    return dashboardEndpoint
      .getDashboard(
        // numberOfNotifications, numberOfTransactions
        MoshiGetDashboardRequestData(3, 3)
      )
      .map { dashboardMapper.toDashboard(response = it.data) }
      .map { Result.success(it) }
      .onErrorReturn { wrapDashboardFailure(it) }
  }

  override fun getProductModels(): Single<Result<List<DashboardProductData>>> {
    // pairs the products response with the application links dictionary
    return io.reactivex.rxjava3.kotlin.Singles.zip(
      dashboardEndpoint.getProducts(Any()),
      dictionaryService.requestDictionary(DictionaryName.APPLICATION_LINKS)
    )
      .map {
        productsMapper.toProductGroups(
          data = it.first.data,
          dictionary = it.second
        )
      }
      .map { it.sortedBy { product -> product.type.order } }
      .map { Result.success(it) }
      .onErrorReturn {
        wrapProductModelsFailure(
          it
        )
      }
  }

  override fun getUnreadMessagesCount(): Single<Result<Int>> {
    return dashboardEndpoint
      .getUnreadMessagesCount()
      .map { it.data.numberOfUnreadMessages }
      .map { Result.success(it) }
      .onErrorReturn { wrapUnreadCountFailure(it) }
  }

  /**
   * Each wrapper logs the error with Timber and returns it as a failure; Result<Nothing> lets it
   * stand in for any Result<T> in onErrorReturn.
   */
  private fun wrapEventsFailure(it: Throwable): Result<Nothing> {
    timber.log.Timber.e(it)
    return Result.failure(it)
  }

  private fun wrapDashboardFailure(it: Throwable): Result<Nothing> {
    timber.log.Timber.e(it)
    return Result.failure(it)
  }

  private fun wrapProductModelsFailure(it: Throwable): Result<Nothing> {
    timber.log.Timber.e(it)
    return Result.failure(it)
  }

  private fun wrapTransactionsFailure(it: Throwable): Result<Nothing> {
    timber.log.Timber.e(it)
    return Result.failure(it)
  }

  private fun wrapUnreadCountFailure(it: Throwable): Result<Nothing> {
    timber.log.Timber.e(it)
    return Result.failure(it)
  }

  private fun fetchFcmToken(): Single<String> {
    // Bridges the Firebase token Task to a Single: the success listener emits the token, and the
    // failure listener signals the exception.
    return Single.create<String> { observer ->
        FirebaseMessaging.getInstance()
          .token
          .addOnSuccessListener(observer::onSuccess)
          .addOnFailureListener(observer::onError)
      }
  }

  /**
   * The mappers are created with the repository, and each instance is reused by every call.
   */
  private val dashboardMapper = DashboardMapper()
  private val transactionsMapper = TransactionsMapper()
  private val productsMapper = ProductsMapper()
}
