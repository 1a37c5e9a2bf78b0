/*
 * Gives fragments a shared base: a full-screen loader overlay, keyboard hiding, title setting and
 * a session refresh on each resume. onViewCreated finds the activity's content view and inflates
 * one loader view for it. showLoader, removeLoader and setLoading then attach or detach that same
 * view, so they only act after onViewCreated has run. onDestroyView detaches the overlay before
 * the fragment's view is torn down.
 */
package com.melsavia.bankpocztowy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R
import session.SessionManager

/**
 * With a layoutResource of 0, the Fragment constructor inflates no layout, so a subclass using the
 * default must create its own view.
 */
abstract class BaseFragmentKt(@LayoutRes layoutResource: Int = 0) : Fragment(layoutResource) {
    /**
     * This is the activity's root content view, not this fragment's view, so the loader sits above
     * the whole activity content; it stays null until onViewCreated.
     */
    private var contentContainer: ViewGroup? = null
    private var loaderView: View? = null

    protected val service: SessionManager by inject()

    protected fun setActionBarTitle(title: String) {
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = title
        } else {
            activity.title = title
        }
    }

    protected fun setTitle(@StringRes titleResId: Int) {
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.setTitle(titleResId)
        } else {
            activity.setTitle(titleResId)
        }
    }

    fun showLoader() {
        // An attached loader already has a parent, and adding it again would make addView throw,
        // so repeated calls do nothing.
        if (loaderView?.parent != null) {
            return
        }

        contentContainer?.addView(loaderView)
        hideKeyboard()
    }

    fun removeLoader() {
        contentContainer?.removeView(loaderView)
    }

    fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(contentContainer?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen.
        service.refreshSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentContainer = (activity?.window?.decorView?.findViewById(android.R.id.content))

        // The container is passed only to supply layout params; false keeps the loader detached
        // until showLoader adds it.
        loaderView = layoutInflater.inflate(
            R.layout.loader,
            contentContainer,
            false
        )
    }

    fun setLoading(loading: Boolean){
        if(loading)
            showLoader()
        else
            removeLoader()
    }

    override fun onDestroyView() {
        // The overlay lives in the activity's view tree, so it has to be detached here or it would
        // stay on screen after this fragment's view is gone.
        removeLoader()
        super.onDestroyView()
    }
}
