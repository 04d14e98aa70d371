/*
 * A single shared zero-argument function that builds a new HourRankListAdapter each time it is
 * invoked.
 */
package com.prinovik.app.room.rank;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the adapter for the lazy delegate in HourRankListFragment.
final class HourRankAdapterProvider extends Lambda implements Function0 {
   public static final HourRankAdapterProvider INSTANCE = new HourRankAdapterProvider();

   @Override
   public Object invoke() {
      return this.createAdapter();
   }

   public final HourRankListAdapter createAdapter() {
      return new HourRankListAdapter();
   }

   /**
    * super(0) gives the lambda an arity of zero, matching Function0.
    */
   HourRankAdapterProvider() {
      super(0);
   }
}
