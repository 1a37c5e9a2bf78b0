/*
 * Implements the API client over OkHttp, RxJava Singles and Jackson. Each request is built from an
 * endpoint URL and sent asynchronously through observeCall. The callback's reply is converted into
 * a retrofit2.Response, and mapResponse then unwraps it into the parsed body or an error. Status
 * 4xx replies are relabelled as 200, so their JSON is parsed as a normal result. Bodies of 200–499
 * replies are parsed by the requested class, and statuses outside that range are buffered and
 * surfaced as BackendException.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import okio.Buffer;
import okio.BufferedSource;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.BackendException;
import com.melsavia.bankpocztowy.network.response.BaseResponse;

import form.FormField;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RxOkWrapper implements ApiClient {
    private static final MediaType JSON_TYPE = MediaType.get("application/json");
    private final ObjectMapper mapper;
    private final OkHttpClient client;

    public RxOkWrapper(OkHttpClient client, ObjectMapper objectMapper) {
        this.client = client;
        this.mapper = objectMapper;
    }

    @Override
    public Single post(String endPoint, Object data, Class clazz) {
        return mapResponse(postJson(endPoint, data, clazz));
    }

    @Override
    public Single postForm(String endPoint, Map nameValue, Class clazz) {
        return mapResponse(sendRequest(toFormBody(nameValue), "POST", endPoint, clazz));
    }

    @Override
    public Single get(String endPoint, Class clazz) {
        // OkHttp rejects a request body on GET, so null is passed.
        return mapResponse(sendRequest(null, "GET", endPoint, clazz));
    }

    /**
     * Unlike post, returns the converted retrofit2.Response without unwrapping; null data is sent
     * as a new Object, and a serialization IOException becomes an error Single.
     */
    public Single postJson(String endPoint, Object data, Class clazz) {
        try {
            RequestBody body = toJsonBody(data != null ? data : new Object());
            return sendRequest(body, "POST", endPoint, clazz);
        } catch (IOException ex) {
            return Single.error(ex);
        }
    }

    private Single sendRequest(RequestBody body, String method, String endPoint, Class clazz) {
        Request request = buildRequest(endPoint, method, body);
        // Conversion runs on the OkHttp callback thread; an IOException while parsing becomes the
        // Single's error.
        return observeCall(client.newCall(request)).map(it -> convertResponse(clazz, (Response) it));
    }

    private static Single observeCall(final Call call) {
        // Nothing is sent until the Single is subscribed.
        return Single.create(emitter -> bindCall(call, emitter));
    }

    private Single mapResponse(Single t) {
        return t.flatMap(response -> toResult((retrofit2.Response) response));
    }

    /**
     * A missing error body or any IOException while reading or parsing gives null, which
     * BackendException then receives.
     */
    private ErrorResponse parseErrorResponse(retrofit2.Response response) {
        try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                return mapper.readValue(errorBody.string(), ErrorResponse.class);
            }
        } catch (IOException ignore) {
        }
        return null;
    }

    private static final class ErrorResponse extends BaseResponse<Void> {
    }

    private retrofit2.Response convertResponse(Class clazz, Response response) throws IOException {
        return convert(response, clazz);
    }

    private static void bindCall(final Call call, SingleEmitter emitter) {
        // Set before enqueue so that disposing the subscription at any time cancels the HTTP call.
        emitter.setCancellable(call::cancel);
        call.enqueue(new EmitterCallback(emitter));
    }

    /**
     * Example: a 204 reply converts to a success with a null body and emits
     * EmptyResponseException; a 503 emits BackendException with code 503.
     */
    private SingleSource toResult(retrofit2.Response response) {
        if (response.isSuccessful()) {
            Object result = response.body();
            return result != null ? Single.just(result) : Single.error(new EmptyResponseException());
        }
        return Single.error(new BackendException(parseErrorResponse(response), response.code()));
    }

    private MultipartBody toFormBody(final Map<String, FormField> params) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, FormField> pair : params.entrySet()) {
            // With its own body the field becomes a file part named by value; otherwise value is
            // sent as plain text.
            if (pair.getValue().body != null) {
                multipart.addFormDataPart(pair.getKey(), pair.getValue().value, pair.getValue().body);
            } else {
                multipart.addFormDataPart(pair.getKey(), pair.getValue().value);
            }
        }
        return multipart.build();
    }

    private static Request buildRequest(String endPoint, String method, RequestBody body) {
        return new Request.Builder()
                .url(endPoint)
                .method(method, body)
                .build();
    }

    /**
     * Closing the unread body releases the connection before reporting an empty success.
     */
    private static retrofit2.Response nullResult(Response response, ResponseBody body) {
        if (body != null) {
            body.close();
        }
        return retrofit2.Response.success(null, response);
    }

    private static retrofit2.Response wrapBody(final Response response, final ResponseBody body) throws IOException {
        // retrofit2.Response.error needs a non-successful raw response, which holds here because
        // only 4xx codes are rewritten to 200.
        return retrofit2.Response.error(bufferBody(body), response);
    }

    private static retrofit2.Response parseBody(final Response response, final ResponseBody body, final Class clazz, final ObjectMapper mapper) throws IOException {
        if (body == null) {
            return retrofit2.Response.success(null, response);
        }

        // Any class other than a BaseResponse subtype or byte[] closes the body and yields null,
        // which toResult turns into EmptyResponseException.
        if (BaseResponse.class.isAssignableFrom(clazz)) {
            return retrofit2.Response.success(mapper.readValue(body.byteStream(), clazz), response);
        } else if (clazz == byte[].class) {
            return retrofit2.Response.success(body.bytes(), response);
        } else {
            return nullResult(response, body);
        }
    }

    /**
     * Routes by the original status: 204 and 205 give an empty success, the rest of 200–499 is
     * parsed as clazz, and anything else is kept as an error reply. Example: a 404 with a JSON
     * body becomes a 200-coded success holding the parsed object, so callers get it as a result,
     * not BackendException. The rewrite is also needed because retrofit2.Response.success requires
     * a successful raw code.
     */
    private retrofit2.Response convert(Response response, Class clazz) throws IOException {
        // Client errors are reported as successful so that their body is parsed as a regular response
        Response converted = response.newBuilder().code(response.code() >= 400 && response.code() < 500 ? 200 : response.code()).body(ConvertedResponseBody.wrap(response.body())).build();

        if (response.code() >= HttpURLConnection.HTTP_OK && response.code() < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            if (response.code() == HttpURLConnection.HTTP_NO_CONTENT || response.code() == HttpURLConnection.HTTP_RESET) {
                return nullResult(converted, response.body());
            }

            return parseBody(converted, response.body(), clazz, mapper);
        } else {
            return wrapBody(converted, response.body());
        }
    }

    private static ResponseBody bufferBody(ResponseBody body) throws IOException {
        if (body == null) {
            return ResponseBody.create("", JSON_TYPE);
        }

        // Copies the whole body into memory and closes the original, so the error body stays
        // readable after the connection is released.
        try (ResponseBody ignored = body) {
            final Buffer newBody = new Buffer();
            body.source().readAll(newBody);

            return ResponseBody.create(newBody, body.contentType(), body.contentLength());
        }
    }

    /**
     * Metadata-only body for the converted raw response; the payload is read from the original
     * body, so reading this one throws.
     */
    private static final class ConvertedResponseBody extends ResponseBody {
        private final MediaType contentType;
        private final long contentLength;

        ConvertedResponseBody(MediaType contentType, long contentLength) {
            this.contentType = contentType;
            this.contentLength = contentLength;
        }

        static ResponseBody wrap(ResponseBody body) {
            if (body != null) return new ConvertedResponseBody(body.contentType(), body.contentLength());
            else return new ConvertedResponseBody(null, 0);
        }

        @Override
        public MediaType contentType() {
            return this.contentType;
        }

        @Override
        public long contentLength() {
            return this.contentLength;
        }

        @Override
        public BufferedSource source() {
            throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }

    private RequestBody toJsonBody(Object data) throws IOException {
        return RequestBody.create(mapper.writeValueAsString(data), JSON_TYPE);
    }
}
