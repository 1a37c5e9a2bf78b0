/*
 * Static factories for empty persistent collections: the set and the map come from the companion
 * empty() of their implementations, and the list comes from j_2.b().
 */
package collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.j_2;

import maps.PersistentMapImpl;

import sets.PersistentSetImpl;

public abstract class PersistentCollectionsKt {
   public static final PersistentList emptyPersistentList() {
      return j_2.b();
   }

   public static final PersistentSet emptyPersistentSet() {
      return PersistentSetImpl.Companion.empty();
   }

   public static final PersistentMap emptyPersistentMap() {
      return PersistentMapImpl.Companion.empty();
   }
}
