/*
 * Retrofit interface with two calls, each returning a Single that emits one response or an error.
 * The first uses a fixed relative path. The second takes its whole address from the caller through
 * @Url.
 */
package com.melsavia.bankpocztowy.dictionary;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryGroupItem;
import com.melsavia.bankpocztowy.dictionary.frames.GetDictionaryResult;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.List;

public interface DictionaryApi {

    @GET("dict/standardRefs")
    Single<ApiResponse<List<DictionaryGroupItem>>> getList();

    @GET
    Single<GetDictionaryResult> getDictionary(@Url String name);
}
