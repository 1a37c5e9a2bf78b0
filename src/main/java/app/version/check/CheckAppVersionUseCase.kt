/*
 * Passes the app version check straight through to the repository, adding no logic of its own.
 */
package app.version.check

import app.version.AppVersionResponse
import io.reactivex.rxjava3.core.Single
import versionrepository.AppVersionRepository

class CheckAppVersionUseCase(private val repository: AppVersionRepository) {
    fun checkAppVersion(): Single<AppVersionResponse> = repository.checkAppVersion()
}
