/*
 * Builds the app's single OkHttp client and turns server calls into ApiResult values. The init
 * block sets 15-second connect, read and write timeouts, then adds AuthInterceptor before the
 * host-rewriting interceptor, so AuthInterceptor sees each request before its host may change.
 * Each suspend method moves to Dispatchers.IO and hands this client to a task object, except
 * updateUserInfo, which builds its request inline. getInstance keeps one instance per process.
 */
package com.meldadex.ledger.data

import android.content.Context
import android.util.Log
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app's one client for its server. The request methods run the task classes of this package
 * on the IO dispatcher.
 */
class ApiClient(userPreferences: UserPreferences) {

    @JvmField val httpClient: OkHttpClient
    @JvmField val jsonMediaType: MediaType

    init {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
        builder.addInterceptor(AuthInterceptor(userPreferences))
        // The system property ledger.api.base (for example http://127.0.0.1:8080) sends the
        // requests for the app's two hosts to that server; without it the code's URLs stay.
        builder.addInterceptor { chain ->
            val request = chain.request()
            // The property is read on every request, so setting or clearing it takes effect
            // without rebuilding the client.
            val base = System.getProperty(BASE_PROPERTY)
            // An unset or blank property, or a host outside SERVER_HOSTS, leaves the request
            // untouched.
            if (base.isNullOrBlank() || request.url.host !in SERVER_HOSTS) {
                chain.proceed(request)
            } else {
                val target = base.toHttpUrl()
                val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }

        httpClient = builder.build()
        jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }

    suspend fun deleteTransaction(userId: Long, localId: Long): ApiResult<String> =
        withContext(Dispatchers.IO) { DeleteTransactionTask(userId, localId, this@ApiClient).deleteTransaction() }

    suspend fun uploadTransactions(transactions: List<TransactionSyncData>, userId: Long): ApiResult<SyncResponse> =
        withContext(Dispatchers.IO) { SyncTransactionsTask(transactions, this@ApiClient, userId).execute() }

    suspend fun downloadTransactions(userId: Long, lastSyncTime: Long): ApiResult<DownloadResponse> =
        withContext(Dispatchers.IO) { DownloadTransactionsTask(userId, lastSyncTime, this@ApiClient).execute() }

    suspend fun getMemberStatus(userId: Long): ApiResult<MemberStatusResponse> =
        withContext(Dispatchers.IO) { GetMemberStatusTask(userId, this@ApiClient).execute() }

    suspend fun getOrderStatus(orderId: String): ApiResult<OrderStatusResponse> =
        withContext(Dispatchers.IO) { GetOrderStatusTask(orderId, this@ApiClient).execute() }

    suspend fun deleteAccount(userId: Long): ApiResult<String> =
        withContext(Dispatchers.IO) { DeleteAccountTask(userId, this@ApiClient).deleteAccount() }

    /** Stores the user's new nickname on the server. */
    suspend fun updateUserInfo(userId: Long, nickname: String): ApiResult<String> = withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().put("userId", userId).put("nickname", nickname).toString()
            val request = Request.Builder()
                .url("https://api.sample-app.example/api/user/update")
                .post(body.toRequestBody(jsonMediaType))
                .build()
            // A missing body becomes an empty string, which JSONObject rejects with an exception,
            // so that case ends in the catch below.
            val json = JSONObject(httpClient.newCall(request).execute().body?.string() ?: "")
            val message = json.optString("message", "未知错误")
            // An absent success flag counts as failure, and either result carries the server's
            // message or the fallback text.
            if (json.optBoolean("success", false)) ApiResult.Success(message) else ApiResult.Error(message)
        } catch (e: Exception) {
            Log.e("ApiService", "updateUserInfo error: ${e.message}", e)
            ApiResult.Error("网络连接失败")
        }
    }

    companion object {
        /** System property naming the server that stands in for both hosts below. */
        const val BASE_PROPERTY = "ledger.api.base"
        private val SERVER_HOSTS = setOf("api.sample-app.example", "abacus.example")

        @Volatile
        @JvmField
        var instance: ApiClient? = null

        @JvmStatic
        fun getInstance(context: Context): ApiClient = instance ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two clients, and @Volatile makes the stored client visible to other threads.
            instance ?: ApiClient(UserPreferences.getInstance(context)).also { instance = it }
        }

        /** The client built by getInstance(context). */
        @JvmStatic
        val apiService: ApiClient
            get() = checkNotNull(instance) { "ApiClient.getInstance(context) has not run yet" }
    }
}
