package request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.RequestManager;
import com.melsavia.bankpocztowy.network.ResponseObserver;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.rewrite.ChannelBlockedException;
import com.melsavia.bankpocztowy.network.rewrite.ClassicApiException;
import com.melsavia.bankpocztowy.network.rewrite.InactiveDeviceException;
import com.melsavia.bankpocztowy.network.rewrite.ServiceUnavailableException;
import com.melsavia.bankpocztowy.network.rewrite.UnauthorizedException;
import com.melsavia.bankpocztowy.network.rewrite.WrongPinAuthorizationException;
import com.melsavia.bankpocztowy.network.rewrite.response.NetworkPromiseImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs each cacheable request through the API client on the io scheduler and keeps its promise
 * under the request's cache key, so a later cached load gets the same result without a new call.
 * A new load under a key takes its place but lets a call still running finish for its own handler
 * (a form's bank lookup on Next and the one its number field starts share a key).
 */
public final class RequestManagerImpl implements RequestManager {

    private final ApiClient apiClient;
    private final Map<String, NetworkPromiseImpl> promises = new ConcurrentHashMap<>();
    private final Map<String, Disposable> calls = new ConcurrentHashMap<>();

    public RequestManagerImpl(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResponseObserver load(CacheableRequest request) {
        NetworkPromiseImpl promise = new NetworkPromiseImpl();
        promises.put(request.getCacheKey(), promise);
        Disposable call = request.loadDataFromNetwork(apiClient)
                .flatMap(RequestManagerImpl::checkError)
                .subscribeOn(Schedulers.io())
                .subscribe(promise);
        calls.put(request.getCacheKey(), call);
        promise.setDisposable(call);
        return promise;
    }

    @Override
    public void cancel(CacheableRequest request) {
        promises.remove(request.getCacheKey());
        Disposable call = calls.remove(request.getCacheKey());
        if (call != null) {
            call.dispose();
        }
    }

    @Override
    public ResponseObserver loadCached(CacheableRequest request, boolean showProgress) {
        NetworkPromiseImpl promise = promises.get(request.getCacheKey());
        return promise != null ? promise : load(request);
    }

    @Override
    public boolean isCached(CacheableRequest request) {
        return promises.containsKey(request.getCacheKey());
    }

    /**
     * A response that carries the bank's error code fails with the exception the executor reports
     * it by: a lost session, a blocked channel or device and a wrong PIN by their own types, any
     * other code with the response, for the handler's handleError.
     */
    private static Single<Object> checkError(Object result) {
        if (!(result instanceof BaseResponse) || !((BaseResponse<?>) result).hasError()) {
            return Single.just(result);
        }
        BaseResponse<?> response = (BaseResponse<?>) result;
        ErrorCode code = response.getErrorCode();
        switch (code) {
            case NO_SESSION:
            case UNAUTHORIZED:
                return Single.error(new UnauthorizedException(code, response));
            case CHANNEL_BLOCKED:
                return Single.error(new ChannelBlockedException(code, response));
            case INACTIVE_DEVICE:
                return Single.error(new InactiveDeviceException(code, response));
            case PIN_INCORRECT:
            case PUSH_AUTH_PIN_INCORRECT:
                return Single.error(new WrongPinAuthorizationException(code, response));
            case SERVICE_UNAVAILABLE:
                return Single.error(new ServiceUnavailableException(response.getErrorMessage()));
            default:
                return Single.error(new ClassicApiException(response));
        }
    }
}
