package app.dashboard.usecase

import app.dashboard2.DashboardHistoryData
import app.dashboard2.DashboardInitialData
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The dashboard's data: each read answers a Result, so that one failing part leaves the others shown. */
interface DashboardRepository {
    fun updateFcmToken(): Completable

    fun getTransactions(accountId: String): Single<Result<List<DashboardHistoryData>>>

    fun getEvents(): Single<Result<EventListResultData>>

    fun getInitialDashboard(): Single<Result<DashboardInitialData>>

    fun getProductModels(): Single<Result<List<DashboardProductData>>>

    fun getUnreadMessagesCount(): Single<Result<Int>>
}
