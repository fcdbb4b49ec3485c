/*
 * Builds one app-wide object per kind when invoked. Kinds 0 to 4 select the database, the
 * transaction repository, user preferences, the API client and the cloud sync provider; any other
 * kind gives the member store.
 */
package com.meldadex.ledger;

import com.meldadex.ledger.data.ApiClient;
import com.meldadex.ledger.data.AppDatabase;
import com.meldadex.ledger.data.MemberStore;
import com.meldadex.ledger.data.SyncManager;
import com.meldadex.ledger.data.UserPreferences;
import com.meldadex.ledger.data.repository.TransactionRepository;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {

   public final MeldadexApplication application;
   public final int kind;

   public SingletonProvider(MeldadexApplication application, int kind){
      this.kind = kind;
      this.application = application;
   }

   @Override
   public final Object invoke() {
      MeldadexApplication app = application;
      switch (kind){
         case 0:{
            return AppDatabase.getInstance(app);
         }
         case 1:{
            // This reads the database held by app, so the repository is built on that database's
            // transaction DAO.
            return new TransactionRepository(app.appDatabase.getValue().transactionDao(), app);
         }
         case 2:{
            return UserPreferences.getInstance(app);
         }
         case 3:{
            return ApiClient.getInstance(app);
         }
         case 4:{
            // The provider is built from the repository, the current user session and the API
            // client held by app.
            return SyncManager.CloudSyncProvider.create(app, app.getRepository(), app.userSession.getValue(), app.apiClient.getValue());
         }
         default:
            return MemberStore.getInstance(app);
      }
   }
}
