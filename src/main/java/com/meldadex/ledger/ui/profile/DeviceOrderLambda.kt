/*
 * Creates a purchase order for the current user and product, tagged with a device id. The user id
 * and product type are read once from Compose state. The device id comes from the member store's
 * preferences when present; otherwise it is looked up and saved there. The order call then runs on
 * the default dispatcher, and its result is returned untyped.
 */
package com.meldadex.ledger.ui.profile

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.core.content.edit
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.CreateOrderCall
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserInfo
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceOrderLambda(
    apiService: ApiClient,
    memberManager: MemberStore,
    userInfo: State<UserInfo>,
    selectedProductType: MutableIntState,
): Any? {
    val userId = userInfo.value.userId
    val productType = selectedProductType.intValue

    fun getDeviceId(): String {
        val prefs = memberManager.prefs
        // The saved value wins, so later calls reuse the id chosen the first time.
        var id = prefs.getString("device_id", null)
        if (id == null) {
            id = try {
                @SuppressLint("HardwareIds")
                Settings.Secure.getString(
                    memberManager.appContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                // If reading the platform id throws, a random UUID is saved instead and stays the
                // device id from then on.
                UUID.randomUUID().toString()
            }
            prefs.edit { putString("device_id", id) }
        }
        // A null platform id ends up here as an empty string.
        return id ?: ""
    }
    val deviceId = getDeviceId()
    return withContext(Dispatchers.Default) {
        CreateOrderCall(apiService, userId, productType, deviceId)()

    }
}
