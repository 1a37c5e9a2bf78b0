package form;

import okhttp3.RequestBody;

/**
 * One field of a multipart form: a part with a body is sent as a file named by value, one without
 * a body as plain text.
 */
public final class FormField {
    public final String value;
    public final RequestBody body;

    public FormField(String value, RequestBody body) {
        this.value = value;
        this.body = body;
    }
}
