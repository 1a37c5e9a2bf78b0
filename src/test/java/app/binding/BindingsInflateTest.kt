/*
 * Lists source files in three package folders relative to the working directory and loads each
 * name that exists as a class. It keeps concrete ViewBindings and classes with a static
 * inflate(LayoutInflater, ViewGroup, boolean). The test inflates each one into a fresh FrameLayout
 * under a themed FragmentActivity and checks that the root is the parent's first child and that
 * every public non-static View field is set. It collects each failure so that all broken bindings
 * are reported at once.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every ViewBinding class in app/binding (and the fragments' databinding names) inflates its
 * layout through its own inflate() and binds
 * each of its public view fields (bind() throws when a looked-up view is missing).
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> =
        listOf("app.binding", "com.melsavia.bankpocztowy.databinding", "databinding").flatMap { pkg ->
            File("src/main/java/" + pkg.replace('.', '/')).listFiles().orEmpty()
                .map { it.name.substringBefore('.') }.distinct().sorted()
                .mapNotNull { runCatching { Class.forName("$pkg.$it") }.getOrNull() }
                .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) || hasStaticInflate(it) }
        }

    private fun hasStaticInflate(c: Class<*>) = c.declaredMethods.any {
        it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType))
    }

    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        // A FragmentActivity's inflater, so that FragmentContainerViews get their fragment manager.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(pl.envelobank.aplikacja.R.style.AppTheme)
        val context = controller.setup().get()
        val inflater = context.layoutInflater
        val failures = mutableListOf<String>()
        var count = 0
        for (c in bindingClasses()) {
            if (!hasStaticInflate(c)) continue
            count++
            try {
                val parent = FrameLayout(context)
                val inflate = c.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                assertSame(parent.getChildAt(0), binding.root)
                for (f in c.fields) {
                    if (Modifier.isStatic(f.modifiers) || !View::class.java.isAssignableFrom(f.type)) continue
                    assertNotNull("${c.simpleName}.${f.name}", f.get(binding))
                }
            } catch (e: Throwable) {
                // The innermost cause is recorded because reflective invoke wraps the binding's
                // own exception.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${c.simpleName}: $cause"
            }
        }
        // Fails if the folder lookup found nothing, which would otherwise let the test pass
        // vacuously.
        assert(count > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
