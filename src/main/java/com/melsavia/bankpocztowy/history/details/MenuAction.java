/*
 * Holds a menu resource id as a DetailsAction value object. Equality and hashing use that id
 * alone, so two actions with the same id are interchangeable.
 */
package com.melsavia.bankpocztowy.history.details;

public final class MenuAction implements DetailsAction {

  private final int menuRes;

  public MenuAction(int menuRes) {
    this.menuRes = menuRes;
  }

  public final int getMenuRes() {
    return this.menuRes;
  }

  @Override
  public String toString() {
    return "Visible(menuRes=" + this.menuRes + ")";
  }

  @Override
  public int hashCode() {
    // The id itself serves as the hash, so an id of 42 hashes to 42, which stays consistent with
    // equals.
    return this.menuRes;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal; a MenuAction with the same id is equal; anything else,
    // including null, is not.
    if (this != other) {
      if (other instanceof MenuAction) {
        MenuAction action = (MenuAction) other;
        if (this.menuRes == action.menuRes) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
