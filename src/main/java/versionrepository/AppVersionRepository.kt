package versionrepository

import app.version.AppVersionResponse
import io.reactivex.rxjava3.core.Single

/** Whether this app version may run, must or can be updated, or the bank is in maintenance. */
interface AppVersionRepository {
    fun checkAppVersion(): Single<AppVersionResponse>
}
