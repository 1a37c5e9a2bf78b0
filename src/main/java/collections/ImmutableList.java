/*
 * List type that marks read-only lists, together with a sublist view that reads through to its
 * source list without copying it.
 */
package collections;

import checks.IndexChecks;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableList extends List, ImmutableCollection, KMappedMarker {

   /**
    * The range is checked once at construction and the size is fixed from it; the source must not
    * change size afterwards for indexes to stay meaningful.
    */
   final class ImmutableSubList extends kotlin.collections.AbstractList implements ImmutableList {
      private final ImmutableList source;
      private final int fromIndex;
      private final int toIndex;
      private int size;

      public ImmutableSubList(ImmutableList source, int fromIndex, int toIndex) {
         this.source = source;
         this.fromIndex = fromIndex;
         this.toIndex = toIndex;
         // Checks the range against the source size before the size is derived from it.
         IndexChecks.checkRangeIndexes(this.fromIndex, this.toIndex, this.source.size());
         this.size = this.toIndex - this.fromIndex;
      }

      @Override
      public ImmutableList subList(int fromIndex, int toIndex) {
         IndexChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
         ImmutableList parent = this.source;
         int offset = this.fromIndex;
         // Nested views point straight at the original source by adding this view's offset, so
         // views never chain. Example: a view over 2..8 with subList(1,3) becomes a view over
         // source 3..5.
         return new ImmutableSubList(parent, fromIndex + offset, offset + toIndex);
      }

      @Override
      public Object get(int index) {
         IndexChecks.checkElementIndex(index, this.size);
         // Bounds are checked against this view's size, then the index is shifted by fromIndex
         // into the source.
         return this.source.get(this.fromIndex + index);
      }

      @Override
      public int getSize() {
         return this.size;
      }
   }
}
