/*
 * Works with the appcompat SearchView held as a menu item's action view: sets it up with a
 * listener and an optional length limit, detaches the listener, and expands or collapses it to
 * match a query. Each helper casts actionView and fails when it is not that SearchView.
 */
package com.melsavia.bankpocztowy.extensions

import android.view.MenuItem
import androidx.appcompat.widget.SearchView

fun MenuItem.setupSearchView(onQueryTextListener: SearchView.OnQueryTextListener, maxLength: Int? = null): MenuItem {
    val searchView = actionView as SearchView
    searchView.apply {
        setIconifiedByDefault(true)
        setOnQueryTextListener(onQueryTextListener)
        // Int.MAX_VALUE removes the width cap so the field can take the available width.
        setMaxWidth(Int.MAX_VALUE)
        maxLength?.let { setSearchMaxLength(it) }
    }
    return this
}

fun MenuItem.clearSearchListener() {
    val searchView = actionView as SearchView
    searchView.setOnQueryTextListener(null)
}

fun MenuItem.toggleSearchQuery(query: String?): MenuItem {
    val searchView = actionView as SearchView
    when {
        // A null or blank query clears and collapses an expanded view, and a non-blank one expands
        // a collapsed view and fills it without submitting. In any other case nothing changes, so
        // an expanded view keeps its text.
        isActionViewExpanded && (query == null || query.isBlank()) -> with(searchView) {
            setQuery(null, false)
            collapseActionView()
        }
        !isActionViewExpanded && (query != null && query.isNotBlank()) -> with(searchView) {
            expandActionView()
            setQuery(query, false)
            // Clears focus so the filled-in query is shown without the field taking focus.
            clearFocus()
        }
    }

    return this
}
