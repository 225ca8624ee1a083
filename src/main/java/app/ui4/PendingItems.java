/*
 * Keeps an untyped list of items; dismissLast passes the last item to F.a and then removes it.
 */
package app.ui4;

import androidx.appcompat.app.F;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class PendingItems {
   private final ArrayList items = new ArrayList();

   public PendingItems() {
   }

   public final void dismissLast() {
      // getLastIndex gives size minus one, e.g. 3 items gives 2 and an empty list gives -1.
      int size = CollectionsKt.getLastIndex(this.items);
      if (size > -1) {
         Object item = this.items.get(size);
         F.a(item);
         // Any non-empty list has its last item removed here.
         this.items.remove(size);
      }
   }
}
