/*
 * Base activity that remembers every fragment attached to it and can show a long toast naming the
 * activity class and the classes of the fragments visible at that moment. Fragments are held
 * weakly so this list does not keep them alive.
 */
package app.base

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

abstract class FragmentTrackingActivity : AppCompatActivity() {

    // Weak references to attached fragments, listed by the info toast
    private val fragmentRefs = mutableListOf<WeakReference<Fragment>>()

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // A fragment attached twice gets two entries and would then be named twice.
        fragmentRefs.add(WeakReference(fragment))
    }

    fun makeInfoToast(view: View) {

        val status = buildString {
            append("Activity: ${this@FragmentTrackingActivity::class.java.simpleName}")
            val fragments = getVisibleFragments()
            if (fragments.isNotEmpty()) {
                append("\nFragment:")
                fragments.forEach {
                    append("\n${it::class.java.simpleName}")
                }
            }
        }
        Toast.makeText(view.context, status, Toast.LENGTH_LONG).show()

    }

    /**
     * Entries whose fragment has been collected yield null and are skipped here, and hidden
     * fragments are filtered out.
     */
    private fun getVisibleFragments() = fragmentRefs.mapNotNull { it.get() }
        .filter { it.isVisible }
}
