package galleryapi;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.gallery.network.MoshiGalleryImageResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * The bank's gallery: the image shown on the pre-login screen.
 */
public interface GalleryEndpoint {
    @POST("prelogin/image")
    Single<ApiResponse<MoshiGalleryImageResponse>> getPreLoginImage();
}
