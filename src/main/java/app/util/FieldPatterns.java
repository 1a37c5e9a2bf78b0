/*
 * Holds two shared regular expressions of allowed characters for form fields, built once when the
 * class loads and read through getters on the single INSTANCE.
 */
package app.util;

import kotlin.text.Regex;

public final class FieldPatterns {
   public static final FieldPatterns INSTANCE;
   private static final Regex genericFieldRegex;
   private static final Regex genericFieldRestrictiveRegex;

   public final Regex getGENERIC_FIELD_REGEX() {
      return genericFieldRegex;
   }

   public final Regex getGENERIC_FIELD_RESTRICTIVE_REGEX() {
      return genericFieldRestrictiveRegex;
   }

   private FieldPatterns() {
   }

   static {
      FieldPatterns instance = new FieldPatterns();
      INSTANCE = instance;
      // Matches one or more of ASCII letters, digits, space, most ASCII punctuation and the Polish
      // diacritic letters.
      genericFieldRegex = new Regex("[a-zA-Z0-9 !#$%'()*+,\\-./:;<=>?@\\[\\]^_{}~ąćęłńóśżźĄĆĘŁŃÓŚŻŹ]+");
      // Narrower set: letters, digits, Polish diacritics, space and only the punctuation / ( ) , -
      // _ . ' + : ?
      genericFieldRestrictiveRegex = new Regex("[/ (),\\-_.0-9A-Za-z'+:?ąćęłńóśżźĄĆĘŁŃÓŚŻŹ]+");
   }
}
