/*
 * Loads the chosen home page type from the home_page_config preferences into a state flow, with
 * one shared instance from getInstance. The stored int code is matched against the code of each
 * HomePageType entry.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomePageConfigStore {

   public static HomePageConfigStore getInstance(Context context) {
      if (instance == null) {
         synchronized (HomePageConfigStore.class) {
            // The application context is kept, so the singleton holds no shorter-lived context.
            if (instance == null) instance = new HomePageConfigStore(context.getApplicationContext());
         }
      }
      return instance;
   }
   public static volatile HomePageConfigStore instance;

   public final SharedPreferences prefs;
   public final MutableStateFlow<HomePageType> homePageState;
   public final StateFlow<HomePageType> homePageFlow;

   public HomePageConfigStore(Context context){
      this.prefs = context.getSharedPreferences("home_page_config", Context.MODE_PRIVATE);
      // When no value is stored, the HOME code is used.
      int typeCode = this.prefs.getInt("home_page_type", HomePageType.HOME.getCode());
      // Find the page type whose code matches the stored value.
      HomePageType type = null;
      Iterator iterator = HomePageType.getEntries().iterator();
      while (iterator.hasNext()) {
         HomePageType candidate = (HomePageType) iterator.next();
         if (candidate.getCode() == typeCode) {
            type = candidate;
            break;
         }
      }
      // A stored code that no entry has, for example 99, also falls back to HOME, so the state is
      // never null.
      this.homePageState = StateFlowKt.MutableStateFlow(type != null ? type : HomePageType.HOME);
      this.homePageFlow = FlowKt.asStateFlow(this.homePageState);
   }

}
