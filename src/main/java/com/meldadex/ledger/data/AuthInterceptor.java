/*
 * Adds a bearer Authorization header, built from the stored user token, to each outgoing OkHttp
 * request. When there is no usable token, the request passes on unchanged.
 */
package com.meldadex.ledger.data;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

   public final UserPreferences userPreferences;

   public AuthInterceptor(UserPreferences userPreferences) {
      super();
      this.userPreferences = userPreferences;
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request original = chain.request();
      // The token is read from the current state on every request, so a login or logout applies to
      // the next call.
      String token = this.userPreferences.userInfoState.getValue().getToken();
      Request requestWithAuth;
      if (token != null && !StringsKt.isBlank(token)) {
         Request.Builder builder = original.newBuilder();
         String authValue = "Bearer " + token;
         // For token abc the header is "Bearer abc", and it replaces any Authorization header
         // already present.
         requestWithAuth = builder.header("Authorization", authValue).build();
         return chain.proceed(requestWithAuth);
      } else {
         return chain.proceed(original);
      }
   }
}
