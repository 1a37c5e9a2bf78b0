/*
 * Fetches the version check from the endpoint and turns its raw HTTP response into an
 * AppVersionResponse through AppVersionResponseMapper.
 */
package app.version.check

import app.version.AppVersionResponse
import io.reactivex.rxjava3.core.Single
import versionnetwork.AppVersionEndpoint
import versionrepository.AppVersionRepository

class AppVersionRepositoryImpl(private val endpoint: AppVersionEndpoint) : AppVersionRepository {

    override fun checkAppVersion(): Single<AppVersionResponse> = endpoint
        .checkAppVersion()
        .map(AppVersionResponseMapper)
}
