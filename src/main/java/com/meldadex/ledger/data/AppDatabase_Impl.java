package com.meldadex.ledger.data;

import androidx.room.S_2;

import com.meldadex.ledger.data.dao.TransactionDao;
import com.meldadex.ledger.data.dao.TransactionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase{

   public volatile TransactionDao_Impl transactionDaoCache;

   @Override
   public final androidx.room.E_2 c() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only "transactions" is tracked for invalidation. Both maps are empty: no shadow tables or
      // views.
      return new androidx.room.E_2(this, shadowTablesMap, viewTables, "transactions");
   }

   @Override
   public final K.f_2 d(androidx.room.s_2 config) {
      G.f_2 _openCallback = new G.f_2(this, 5);
      S_2 _room_openCallback = new S_2(config, _openCallback);
      D.h_2 _sqlite_configuration = new D.h_2(config.a, config.b, _room_openCallback, 1);
      return config.c.c(_sqlite_configuration);
   }

   @Override
   public final List f() {
      return new ArrayList();
   }

   @Override
   public final Set h() {
      return new HashSet<>();
   }

   @Override
   public final Map i() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      // Registers which converters the DAO requires, keyed by the DAO interface.
      _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public final TransactionDao transactionDao() {
      // Double-checked locking. Because the field is volatile, the unlocked read sees either null
      // or a fully built DAO.
      if (transactionDaoCache != null) {
         return transactionDaoCache;
      } else {
         synchronized(this) {
            // Re-checked under the lock, so two racing callers still create only one DAO.
            if(transactionDaoCache == null) {
               transactionDaoCache = new TransactionDao_Impl(this);
            }
            return transactionDaoCache;
         }
      }
   }

}
