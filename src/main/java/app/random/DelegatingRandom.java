/*
 * Adapts a java.util.Random supplied by subclasses to Kotlin's Random by forwarding nextInt() and
 * nextInt(until) to it.
 */
package app.random;

import kotlin.random.Random;

public abstract class DelegatingRandom extends Random {
   public abstract java.util.Random getRandom();

   @Override
   public int nextInt() {
      return this.getRandom().nextInt();
   }

   @Override
   public int nextInt(int until) {
      return this.getRandom().nextInt(until);
   }
}
