/*
 * Immutable map with a mutable Builder whose build returns a persistent map.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface PersistentMap extends ImmutableMap {
   PersistentMap.Builder builder();

   @Override
   ImmutableCollection getValues();

   @Override
   ImmutableSet getKeys();

   @Override
   ImmutableSet getEntries();

   public interface Builder extends Map, KMutableMap {
      PersistentMap build();
   }
}
