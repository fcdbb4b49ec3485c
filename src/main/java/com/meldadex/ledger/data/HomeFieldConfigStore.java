/*
 * Keeps two home-screen display switches, show_name and show_allocation, loaded from the
 * home_field_config preferences into state flows. One instance is shared through getInstance. The
 * read-only flows expose the values that the mutable states hold.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomeFieldConfigStore {

   /**
    * Double-checked locking on the volatile instance creates the store once. The application
    * context is kept, so no shorter-lived context is held.
    */
   public static HomeFieldConfigStore getInstance(Context context) {
      if (instance == null) {
         synchronized (HomeFieldConfigStore.class) {
            if (instance == null) instance = new HomeFieldConfigStore(context.getApplicationContext());
         }
      }
      return instance;
   }
   public static volatile HomeFieldConfigStore instance;

   public final SharedPreferences prefs;
   public final MutableStateFlow<Boolean> showNameState;
   public final StateFlow<Boolean> showNameFlow;

   public final MutableStateFlow<Boolean> showAllocationState;
   public final StateFlow<Boolean> showAllocationFlow;

   public HomeFieldConfigStore(Context context){
      this.prefs = context.getSharedPreferences("home_field_config", Context.MODE_PRIVATE);
      // Each switch is off when its key has never been stored.
      boolean showName = this.prefs.getBoolean("show_name", false);
      this.showNameState = StateFlowKt.MutableStateFlow(showName);
      this.showNameFlow = FlowKt.asStateFlow(this.showNameState);

      boolean showAllocation = this.prefs.getBoolean("show_allocation", false);
      this.showAllocationState = StateFlowKt.MutableStateFlow(showAllocation);
      this.showAllocationFlow = FlowKt.asStateFlow(this.showAllocationState);
   }

}
