/*
 * Holds the signed-in user's details, loaded from the user_prefs preferences into a state flow
 * that one shared instance exposes. Each change writes preferences first and then sets a new
 * UserInfo into the state. Nicknames are kept under a global key and also under a key per phone,
 * and loading prefers the per-phone one.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UserPreferences {
   public static UserPreferences getInstance(Context context) {
      if (instance == null) {
         synchronized (UserPreferences.class) {
            if (instance == null) instance = new UserPreferences(context.getApplicationContext());
         }
      }
      return instance;
   }
   public static volatile UserPreferences instance;

   public final SharedPreferences prefs;
   public final MutableStateFlow<UserInfo> userInfoState;
   public final StateFlow<UserInfo> userInfoFlow;

   public UserPreferences(Context context){
      this.prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
      // prefs is assigned first because loadUserInfo reads from it.
      this.userInfoState = StateFlowKt.MutableStateFlow(this.loadUserInfo());
      this.userInfoFlow = FlowKt.asStateFlow(this.userInfoState);
   }

   private UserInfo loadUserInfo(){
      UserInfo _loadUserInfo_result;

      // When the login flag is absent or false, a default UserInfo is returned and nothing else is
      // read.
      if (this.prefs.getBoolean("is_logged_in", false)) {
         long userId = this.prefs.getLong("user_id", 0L);

         String phone = this.prefs.getString("phone", "");
         if (phone == null) {
            phone = "";
         }
         String token = this.prefs.getString("auth_token", null);
         String nickname=null;
         String nicknameKey;

         // For phone 123 the key is nickname_123; a blank phone skips straight to the global
         // nickname.
         if(!StringsKt.isBlank(phone)){
            nicknameKey = "nickname_" + phone;
            nickname = this.prefs.getString(nicknameKey,null);
         }

         // Falls back to the global nickname, and then to a fixed default name.
         if (nickname == null) {
            nickname = this.prefs.getString("nickname",null);
            if(nickname==null){
               nickname = "ChaiChai用户";
            }
         }

         _loadUserInfo_result = new UserInfo(userId, phone, nickname, true, token);
      } else {
         _loadUserInfo_result = new UserInfo();
      }
      return _loadUserInfo_result;
   }

   public SharedPreferences getSharedPreferences() {
      return prefs;
   }

   /** The logged-in user's token, null when logged out. */
   public String getAccessToken() {
      return userInfoState.getValue().getToken();
   }

   /** The logged-in user's phone, null when logged out. */
   public String getCurrentUser() {
      String phone = userInfoState.getValue().getPhone();
      // A blank phone is reported as null.
      return StringsKt.isBlank(phone) ? null : phone;
   }

   public void saveUserInfo(UserInfo userInfo) {
      // The nickname is written only to the global key here, not to the per-phone key.
      SharedPreferences.Editor editor = prefs.edit().putBoolean("is_logged_in", true)
            .putLong("user_id", userInfo.getUserId()).putString("phone", userInfo.getPhone()).putString("nickname", userInfo.getNickname());
      // A null token leaves any stored auth_token as it was, while the state still gets the null
      // token.
      if (userInfo.getToken() != null) {
         editor.putString("auth_token", userInfo.getToken());
      }
      editor.apply();
      userInfoState.setValue(userInfo);
   }

   public void updateNickname(String nickname) {
      UserInfo user = userInfoState.getValue();
      prefs.edit().putString("nickname", nickname).apply();
      // Also kept per phone, so logging in again with this phone restores it.
      if (!StringsKt.isBlank(user.getPhone())) {
         prefs.edit().putString("nickname_" + user.getPhone(), nickname).apply();
      }
      // Only the nickname changes; the other fields are copied from the current user.
      userInfoState.setValue(new UserInfo(user.getUserId(), user.getPhone(), nickname, user.isLoggedIn(), user.getToken()));
   }

   public void logout() {
      // One edit clears every login key together; the per-phone nicknames stay.
      prefs.edit().putBoolean("is_logged_in", false).remove("user_id").remove("phone").remove("nickname").remove("auth_token").apply();
      // The state is reset to a default UserInfo, the same value that loading gives when the user
      // is not logged in.
      userInfoState.setValue(new UserInfo());
   }
}
