/*
 * Helpers for content URIs: they read the display name and size through the content resolver, open
 * streams, and wrap files or URIs as OkHttp request bodies.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsavia.bankpocztowy.network.rewrite.InputStreamRequestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import timber.log.Timber;

public abstract class UriUtils {

	/**
	 * Returns the first row's display name, or defaultFileName when the query returns no cursor or
	 * no rows; exceptions from the query are not caught here.
	 */
	public static String getFileName(Context context, Uri uri, String defaultFileName) {
		String fileName = defaultFileName;
		try (Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null)) {
			if (returnCursor != null && returnCursor.moveToFirst()) {
				int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				return returnCursor.getString(nameIndex);
			}
		}
		return fileName;
	}

	public static InputStream openInputStream(Context context, Uri uri) throws FileNotFoundException {
		return context.getContentResolver().openInputStream(uri);
	}

	/**
	 * Returns zero whenever the size is unknown: no cursor, no rows, a null SIZE column, or any
	 * exception, which is logged and reported to Crashlytics.
	 */
	public static long getFileSize(Context context, Uri fileUri) {
		long fileSize = 0;
		try (Cursor returnCursor = context.getContentResolver().query(fileUri, null, null, null, null, null)) {
			if (returnCursor != null && returnCursor.moveToFirst()) {
				int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
				if (!returnCursor.isNull(sizeIndex)) {
					fileSize = returnCursor.getLong(sizeIndex);
				}
			}

		} catch (Exception ex) {
			Timber.e(ex);
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
		return fileSize;
	}

	/**
	 * Generic binary media type used by createFileRequestBody.
	 */
	public static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

	public static RequestBody createFileRequestBody(File file) {
		return RequestBody.create(file, OCTET_STREAM);
	}

	/**
	 * Reads the size once, up front. The lambda opens a new stream from the resolver each time it
	 * is invoked, and a size of zero means the size could not be found.
	 */
	public static RequestBody createUriRequestBody(Context context, Uri uri) {
		long fileSize = UriUtils.getFileSize(context, uri);
		return new InputStreamRequestBody(() -> openInputStream2(context, uri), fileSize);
	}

    private static InputStream openInputStream2(Context context, Uri uri) throws FileNotFoundException {
        return openInputStream(context, uri);
    }
}
