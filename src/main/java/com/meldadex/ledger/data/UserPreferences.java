package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.V_2;
import kotlinx.coroutines.flow.o0;

public final class UserPreferences {
   public static final G.g_2 instanceFactory = new G.g_2(23);
   public static volatile UserPreferences instance;

   public final SharedPreferences prefs;
   public final o0 userInfoState;
   public final V_2 userInfoFlow;

   public UserPreferences(Context context){
      this.prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
      // The state is seeded once from stored values when the object is constructed.
      this.userInfoState = kotlinx.coroutines.flow.i.b(this.loadUserInfo());
      this.userInfoFlow = new V_2(this.userInfoState);
   }

   private UserInfo loadUserInfo(){
      UserInfo _loadUserInfo_result;

      if (this.prefs.getBoolean("is_logged_in", false)) {
         // When logged in with no stored id, userId is 0.
         long userId = this.prefs.getLong("user_id", 0L);

         String phone = this.prefs.getString("phone", "");
         // Keeps phone non-null so the blank check and the key building below never see null.
         if (phone == null) {
            phone = "";
         }
         String token = this.prefs.getString("auth_token", null);
         String nickname=null;
         String nicknameValue;

         // The nickname is looked up per phone first. For example, phone "123" reads the key
         // "nickname_123".
         if(!StringsKt.isBlank(phone)){
            nicknameValue = "nickname_" + phone;
            nickname = this.prefs.getString(nicknameValue,null);
         }

         // Fallback order: the per-phone nickname, then the shared "nickname" key, then the
         // built-in default.
         if (nickname == null) {
            nickname = this.prefs.getString("nickname",null);
            if(nickname==null){
               nickname = "ChaiChai用户";
            }
         }

         _loadUserInfo_result = new UserInfo(userId, phone, nickname, true, token);
      } else {
         // Logged-out state: no phone, nickname or token.
         _loadUserInfo_result = new UserInfo(0L, null, null, false, null, 31, null);
      }
      return _loadUserInfo_result;
   }
}
