package com.melsavia.bankpocztowy.accounts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration

/** The texts that the current screen shows (laid out after a frame). */
fun AppUser.texts(): List<String> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView) out += v.text.toString().replace('\u00A0', ' ')
        // A Compose screen's texts are in its semantics.
        if (v is androidx.compose.ui.node.RootForTest) v.semanticsOwner.getAllSemanticsNodes(false).forEach { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { out += it.text.replace('\u00A0', ' ') }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

/** Waits until the current screen shows a text that contains each of [parts]. */
fun AppUser.waitForTexts(vararg parts: String) {
    runCatching { until { texts().let { t -> parts.all { p -> t.any { it.contains(p) } } } } }
        .onFailure { throw AssertionError("${parts.toList()} not shown on ${activity.javaClass.simpleName}: ${texts()}\n${dump(activity.window.decorView, "")}") }
}

/** Swipes the screen's Compose list up until it shows [text], as the user scrolls on to read it. */
fun AppUser.scrollTo(text: String) {
    fun lists(v: View): List<androidx.compose.ui.semantics.SemanticsNode> = when {
        !v.isShown -> emptyList()
        v is androidx.compose.ui.node.RootForTest -> v.semanticsOwner.getAllSemanticsNodes(false)
            .filter { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }
    until {
        texts().any { text in it } || false.also {
            lists(activity.window.decorView).firstOrNull()?.config?.get(androidx.compose.ui.semantics.SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f)
        }
    }
}

/** Touches the shown view whose text contains [text] (the touch goes to its nearest clickable parent). */
fun AppUser.clickText(text: String) {
    waitForTexts(text)
    fun find(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString().replace('\u00A0', ' ').contains(text)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    tap(find(activity.window.decorView) ?: throw AssertionError("no '$text'"))
}

/** The main screen after log-in; the user leaves the screens that the app opens on top of it (the customer's requests). */
fun AppUser.mainScreen(): MainScreenActivity = waitFor(MainScreenActivity::class.java).also {
    while (shadowOf(app).nextStartedActivity != null) continue
}

/** Opens the toolbar's search, types [phrase] and submits it with the keyboard's search key, as the user does. */
fun AppUser.search(phrase: String) {
    menu(pl.envelobank.aplikacja.R.id.search)
    val field = activity.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text)!!
    type(field, phrase)
    field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
    shadowOf(Looper.getMainLooper()).idle()
}

fun dump(v: View, indent: String): String = indent + v.javaClass.simpleName + " " +
    (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else "") +
    " vis=${v.visibility} ${v.width}x${v.height}" + (if (v is TextView) " '${v.text}'" else "") + "\n" +
    (if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it), "$indent  ") } else "")

/** Scrolls the list [id] to its last row, as the user does to see more. */
fun AppUser.scrollToEnd(id: Int) {
    val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(id)!!
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Robolectric has no PDF renderer (android.graphics.pdf runs on the device's native pdfium): this stand-in takes
 * the pages and their sizes from the file's MediaBoxes and leaves each page blank.
 */
@org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer::class)
class ShadowPdfRenderer {
    var pages = listOf<Pair<Int, Int>>()

    @org.robolectric.annotation.Implementation
    protected fun __constructor__(input: android.os.ParcelFileDescriptor) {
        val text = java.io.FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pages = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(text).map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @org.robolectric.annotation.RealObject
    private lateinit var real: android.graphics.pdf.PdfRenderer

    @org.robolectric.annotation.Implementation
    protected fun getPageCount() = pages.size

    @org.robolectric.annotation.Implementation
    protected fun openPage(index: Int): android.graphics.pdf.PdfRenderer.Page = android.graphics.pdf.PdfRenderer.Page::class.java
        .getDeclaredConstructor(android.graphics.pdf.PdfRenderer::class.java, Int::class.java).apply { isAccessible = true }.newInstance(real, index)

    @org.robolectric.annotation.Implementation
    protected fun close() = Unit

    @org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer.Page::class)
    class ShadowPage {
        private var size = 0 to 0

        @org.robolectric.annotation.Implementation
        protected fun __constructor__(renderer: android.graphics.pdf.PdfRenderer, index: Int) {
            size = org.robolectric.shadow.api.Shadow.extract<ShadowPdfRenderer>(renderer).pages[index]
        }

        @org.robolectric.annotation.Implementation
        protected fun getWidth() = size.first

        @org.robolectric.annotation.Implementation
        protected fun getHeight() = size.second

        @org.robolectric.annotation.Implementation
        protected fun render(bitmap: android.graphics.Bitmap, clip: android.graphics.Rect?, transform: android.graphics.Matrix?, mode: Int) = Unit

        @org.robolectric.annotation.Implementation
        protected fun close() = Unit
    }
}
