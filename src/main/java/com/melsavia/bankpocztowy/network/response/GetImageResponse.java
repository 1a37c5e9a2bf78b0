/*
 * Carries a Bitmap given to the constructor instead of a JSON payload, while the Void data field
 * stays null.
 */
package com.melsavia.bankpocztowy.network.response;

import android.graphics.Bitmap;

public class GetImageResponse extends BaseResponse<Void> {


    private Bitmap bitmap;

    public GetImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
