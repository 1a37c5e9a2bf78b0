/*
 * Binds a ConstraintLayout that holds one WebView and exposes the WebView once bind has found it.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 implements ViewBinding {

    private final ConstraintLayout root;
    public final WebView webView;

    private WebViewBinding2(ConstraintLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static WebViewBinding2 bind(View rootView) {
        // With only one required child there is no running id, so a missing WebView makes the
        // throw name webView directly; the root must also be a ConstraintLayout for the cast
        // below.
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView != null) {
            return new WebViewBinding2((ConstraintLayout) rootView, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.webView)));
    }
}
