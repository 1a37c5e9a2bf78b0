/*
 * Builds the URL of the Android mobile image under a relative path, adding a trailing slash when
 * it is missing; null input returns null.
 */
package com.melsavia.bankpocztowy.utils;

import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider;

public abstract class ImageUrls {

    public static String getMobileImageUrl(String baseUrl) {
        if (baseUrl == null) {
            return null;
        }

        // An empty string throws here, because charAt(-1) is out of range.
        if (baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = baseUrl + "/";
        }
        return BaseUrlProvider.getBaseUrlStatic() + baseUrl + "mobile_android.jpg";
    }

}
