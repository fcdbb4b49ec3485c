package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import kotlinx.coroutines.flow.V_2;
import kotlinx.coroutines.flow.o0;

public final class HomePageConfigStore {

   public static final G.g_2 instanceFactory = new G.g_2(17);
   public static volatile HomePageConfigStore instance;

   public final SharedPreferences prefs;
   public final o0 homePageState;
   public final V_2 homePageFlow;

   public HomePageConfigStore(Context context){
      this.prefs = context.getSharedPreferences("home_page_config", Context.MODE_PRIVATE);
      // If the key is missing, the stored code defaults to HOME's code.
      int typeCode = this.prefs.getInt("home_page_type", HomePageType.HOME.getCode());
      // Find the page type whose code matches the stored value.
      HomePageType type = null;
      Iterator iterator = HomePageType.entries.iterator();
      while (iterator.hasNext()) {
         HomePageType candidate = (HomePageType) iterator.next();
         // The first entry with a matching code wins.
         if (candidate.getCode() == typeCode) {
            type = candidate;
            break;
         }
      }
      // A stored code that matches no entry falls back to HOME, so the state is never null.
      this.homePageState = kotlinx.coroutines.flow.i.b(type != null ? type : HomePageType.HOME);
      this.homePageFlow = new V_2(this.homePageState);
   }

}
