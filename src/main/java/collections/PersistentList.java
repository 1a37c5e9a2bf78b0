/*
 * Immutable list whose change operations return a new PersistentList and leave the receiver as it
 * was. builder gives a mutable List, and its build call produces the next persistent list.
 */
package collections;

import functions.Function1;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface PersistentList extends ImmutableList, ImmutableCollection {
   PersistentList plus(Object element);

   PersistentList plusAll(Collection elements);

   PersistentList removeAt(int index);

   PersistentList removeAll(Function1 predicate);

   PersistentList minus(Object element);

   PersistentList minusAll(Collection elements);

   PersistentList set(int index, Object element);

   PersistentList plus(int index, Object element);

   /**
    * Useful for batching many changes: mutate the builder, then call build once.
    */
   PersistentList.Builder builder();

   public interface Builder extends List, Collection, KMutableCollection, KMutableList {
      PersistentList build();
   }
}
