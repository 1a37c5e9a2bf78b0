/*
 * Shows a delayed prompt asking the user to review the app. When the provider allows it, a
 * two-second timer runs on the IO scheduler and then shows a three-choice dialog on the main
 * thread. Accepting starts a Play in-app review flow, the neutral choice opens an email composer,
 * and closing the dialog in any way records the prompt as shown. The timer subscription is kept so
 * that cancelScheduledReview can stop a prompt that has not appeared yet.
 */
package com.melsavia.bankpocztowy.appReview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R
import review.ShouldShowReviewProvider
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AppReviewFacade(
    private val context: Context,
    private val shouldShowReviewProvider: ShouldShowReviewProvider,
) {
    /**
     * Created lazily, so the review manager is built only when the user accepts the dialog.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(context) }

    private var reviewDisposable: Disposable? = null

    fun scheduleReviewPrompt(activity: Activity) {
        // The provider is checked once, when the prompt is scheduled; if it returns false, no
        // timer starts.
        if (!shouldShowReviewProvider.shouldShow()) return

        reviewDisposable = Completable
            .timer(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of observeOn, which the dialog needs.
                showReviewDialog(activity)
            }
    }

    fun cancelScheduledReview() {
        // Does nothing when no prompt was scheduled.
        reviewDisposable?.dispose()
    }

    fun openPlayStoreListing(activity: Activity) {
        val appPackageName = activity.packageName
        activity.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                // The package restriction makes the Play Store app handle the link instead of a
                // browser.
                setPackage("com.android.vending")
            },
        )
    }

    private fun showReviewDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.review_dialog_title)
            .setIcon(R.mipmap.ic_launcher)
            .setPositiveButton(R.string.review_dialog_positive_button) { _, _ -> requestInAppReview(activity) }
            .setNeutralButton(R.string.review_dialog_neutral_button) { _, _ -> sendFeedbackEmail(activity) }
            .setNegativeButton(R.string.review_dialog_negative_button) { _, _ -> /* Empty. */ }
            .setOnDismissListener { shouldShowReviewProvider.markShown() }
            .show()
    }

    private fun sendFeedbackEmail(activity: Activity) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("info@bank.example"))
        }
        // A failure to start the activity, such as when no mail app exists, is logged instead of
        // crashing.
        runCatching {
            activity.startActivity(emailIntent)
        }.onFailure(Timber::e)
    }

    private fun requestInAppReview(activity: Activity) {
        reviewManager.requestReviewFlow()
            .addOnSuccessListener { reviewInfo: ReviewInfo ->
                reviewManager
                    .launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener {
                        // Uses a complete listener rather than a success listener, so the prompt
                        // is marked shown whatever the launched flow's outcome.
                        shouldShowReviewProvider.markShown()
                    }
            }
    }
}
