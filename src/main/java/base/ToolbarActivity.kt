package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import pl.envelobank.aplikacja.R

/**
 * A screen usable before log-in whose toolbar (R.id.toolbar, where its layout has one) is the
 * action bar; the bar's back arrow, shown unless shouldShowToolbarBack() says no, closes it.
 */
abstract class ToolbarActivity : AppCompatActivity() {

    protected open fun shouldShowToolbarBack(): Boolean = true

    override fun setContentView(view: View?) {
        super.setContentView(view)
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowToolbarBack())
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
