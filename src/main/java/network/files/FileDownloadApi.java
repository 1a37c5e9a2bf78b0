package network.files;

import ij.q_2;

import im.f_2;
import im.y_2;

import okhttp3.ResponseBody;

/**
 * Exposes the download as a raw okhttp3 ResponseBody and leaves reading the bytes to the caller.
 */
public interface FileDownloadApi {
    @f_2
    q_2<ResponseBody> downloadFile(@y_2 String fileUrl);
}
