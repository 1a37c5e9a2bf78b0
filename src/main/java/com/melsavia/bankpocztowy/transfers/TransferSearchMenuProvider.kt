/*
 * Supplies a search menu whose SearchView passes every text change to onQueryTextSubmit, even
 * though submission itself is ignored. Collapsing the item calls onCollapse, and tapping the
 * search icon calls onSearchClick. The public provider forwards both MenuProvider calls to a
 * private handler. That handler clears the menu, inflates R.menu.menu_search, attaches the expand
 * listener to the R.id.search item and configures its SearchView.
 */
package com.melsavia.bankpocztowy.transfers

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import pl.envelobank.aplikacja.R

public class TransferSearchMenuProvider(
  private val onQueryTextSubmit: (String) -> Unit,
  private val onCollapse: () -> Unit,
  private val onSearchClick: () -> Unit = {},
) : MenuProvider {

  // Built once per provider, so each menu recreation reuses the same listener instances.
  private val menuListener = SearchMenuHandler(onQueryTextSubmit, onCollapse, onSearchClick)

  public override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
    menuListener.onMenuItemSelected(menuItem)

  public override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater): Unit {
    menuListener.onCreateMenu(menu, menuInflater)
  }

  private class SearchMenuHandler(
    onQueryTextSubmit: (String) -> Unit,
    onCollapse: () -> Unit,
    private val onSearchClick: () -> Unit,
  ) : MenuProvider {

    private val searchQueryListener = SearchQueryListener(onQueryTextSubmit)
    private val expandListener = ExpandListener(onCollapse)

    private fun bindSearchView(item: MenuItem): MenuItem {
      (item.getActionView() as
          SearchView).apply {
        setIconifiedByDefault(true)
        setOnQueryTextListener(searchQueryListener)
        // Removes the width cap so the expanded field can fill the toolbar.
        setMaxWidth(Int.MAX_VALUE)
        setOnSearchClickListener {
          onSearchClick()
        }
      }
      return item
    }

    /**
     * Returning false leaves item selections unconsumed.
     */
    public override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    public override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater): Unit {
      // Clearing first stops repeated creation from duplicating items. It also drops any items
      // already in the menu.
      menu.clear()
      menuInflater.inflate(R.menu.menu_search, menu)
      val item = menu.findItem(R.id.search).setOnActionExpandListener(expandListener)
      bindSearchView(item)
    }

    private class SearchQueryListener(
      private val onQueryTextSubmit: (String) -> Unit,
    ) : SearchView.OnQueryTextListener {
      /**
       * Returning false leaves submission to the SearchView's default handling. The text has
       * already arrived through onQueryTextChange.
       */
      public override fun onQueryTextSubmit(query: String?): Boolean = false

      // Every text change is forwarded to the query callback.
      public override fun onQueryTextChange(newText: String?): Boolean {
        // Null text is skipped, but empty text is forwarded. For example, clearing the field sends
        // "".
        newText?.let {
          onQueryTextSubmit.invoke(it)
        }
        return false
      }
    }

    private class ExpandListener(
      private val onCollapse: () -> Unit,
    ) : MenuItem.OnActionExpandListener {
      public override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        onCollapse.invoke()
        // Returning true lets the collapse proceed.
        return true
      }

      /**
       * Returning true lets the expansion proceed.
       */
      public override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
    }
  }
}
