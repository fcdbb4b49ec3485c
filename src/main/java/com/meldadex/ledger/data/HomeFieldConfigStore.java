package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.V_2;
import kotlinx.coroutines.flow.o0;

public final class HomeFieldConfigStore {

   public static final G.g_2 instanceFactory = new G.g_2(16);
   public static volatile HomeFieldConfigStore instance;

   public final SharedPreferences prefs;
   public final o0 showNameState;
   public final V_2 showNameFlow;

   public final o0 showAllocationState;
   public final V_2 showAllocationFlow;

   public HomeFieldConfigStore(Context context){
      this.prefs = context.getSharedPreferences("home_field_config", Context.MODE_PRIVATE);
      // Both flags default to false when never set.
      boolean showName = this.prefs.getBoolean("show_name", false);
      // Each flow exposes the matching state, seeded once here from the stored values.
      this.showNameState = kotlinx.coroutines.flow.i.b(showName);
      this.showNameFlow = new V_2(this.showNameState);

      boolean showAllocation = this.prefs.getBoolean("show_allocation", false);
      this.showAllocationState = kotlinx.coroutines.flow.i.b(showAllocation);
      this.showAllocationFlow = new V_2(this.showAllocationState);
   }

}
