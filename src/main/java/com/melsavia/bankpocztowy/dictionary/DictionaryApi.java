package com.melsavia.bankpocztowy.dictionary;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryGroupItem;
import com.melsavia.bankpocztowy.dictionary.frames.GetDictionaryResult;

import ij.q_2;

import im.f_2;
import im.y_2;

import java.util.List;

/**
 * getList wraps its list in ApiResponse, but getDictionary returns GetDictionaryResult without
 * that wrapper.
 */
public interface DictionaryApi {

    @f_2("dict/standardRefs")
    q_2<ApiResponse<List<DictionaryGroupItem>>> getList();

    @f_2
    q_2<GetDictionaryResult> getDictionary(@y_2 String name);
}
