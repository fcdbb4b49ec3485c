package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.MemberInfo
import com.meldadex.ledger.data.MemberStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors

/**
 * 会员中心内容区域
 */
class MembershipContent(
        private val memberManager: MemberStore,
        private val paymentState: State<Boolean>,
        private val coroutineScope: CoroutineScope,
        private val apiService: ApiClient,
        private val onPurchaseResult: (isOpening: Any?, success: Any?) -> Unit,
        private val memberInfo: State<MemberInfo>,
        private val selectedIndex: MutableIntState,
        private val agreedToTerms: MutableState<Boolean>,
        private val snackbarHostState: SnackbarHostState,
        private val onOpenAgreement: () -> Unit
) {

  /**
   * Builds the membership screen. Reading the state values here makes the screen recompose when
   * they change. selectedIndex holds a plan type, not a list position.
   */
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    val plans = memberManager.plans

    // 当前选中的套餐信息
    val selectedPlan = plans.firstOrNull { it.type == selectedIndex.intValue }

    // The scaffold padding is applied before verticalScroll, so the insets stay outside the
    // scrolling area. The horizontal and top padding scroll with the content.
    Column(
            modifier =
                    Modifier.fillMaxSize()
                            .padding(innerPadding)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp)
                            .padding(top = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
      // ── 当前会员状态卡 ──────────────────────────────────────────────────────
      MemberStatusCard(info = memberInfo.value)

      Spacer(modifier = Modifier.height(12.dp))

      // ── 标题 ────────────────────────────────────────────────────────────────
      Text(
              text = if (memberInfo.value.isMember()) "续费套餐" else "选择套餐",
              color = AppColors.textPrimary,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleSmall
      )
      Spacer(modifier = Modifier.height(10.dp))

      // ── 商品网格 ───────────────────────────────────────────────────────────
      ProductGrid(plans, selectedIndex.intValue) { selectedIndex.intValue = it }

      Spacer(modifier = Modifier.height(16.dp))

      // ── 会员权益 ───────────────────────────────────────────────────────────
      BenefitsCard()

      // Member type 4 gets a thank-you banner instead of the purchase button, and the agreement
      // row below is hidden for the same type.
      Spacer(modifier = Modifier.height(20.dp))

      // ── 开通按钮 ────────────────────────────────────────────────────────────
      if (memberInfo.value.memberType == 4) {
        // 终身会员：显示成功提示
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .height(48.dp)
                                .background(
                                        accentColor,
                                        RoundedCornerShape(10.dp)
                                ),
                contentAlignment = Alignment.Center
        ) {
          Text(
                  "🎉 感谢您成为终身会员",
                  color = highlightColor,
                  fontSize = 15.sp,
                  fontWeight = FontWeight.Bold
          )
        }
      } else {
        // 非终身会员：显示开通按钮
        Button(
                onClick = {
                  coroutineScope.launch {
                    // 验证选中的套餐
                    val selectedType = selectedIndex.intValue
                    // The plan is looked up again when clicked, because the selection may have
                    // changed since selectedPlan was computed during composition.
                    val selectedPlan = memberManager.plans.firstOrNull { it.type == selectedType }

                    // If no plan matches the selected type, the flow stops here before any order
                    // is submitted or onPurchaseResult is called.
                    if (selectedPlan == null) {
                      snackbarHostState.showSnackbar("请选择套餐")
                      return@launch
                    }

                    // 开始购买
                    onPurchaseResult(true, false)

                    // The order request and all result handling run on Dispatchers.IO, including
                    // the snackbar and callback calls below.
                    withContext(Dispatchers.IO) {
                      try {
                        // Any exception from submitOrder reaches the catch below. It reports the
                        // error and calls onPurchaseResult(true, false), like the other failure
                        // paths.
                        val response = apiService.submitOrder(selectedType)

                        when (response) {
                          is ApiResult.Success -> {
                            val authString = response.data.authString
                            // A success without an auth string is shown as a failure.
                            // onPurchaseResult gets (true, false), the same pair sent when the
                            // purchase starts.
                            if (authString.isNullOrEmpty()) {
                              // 订单创建成功但获取支付链接失败
                              snackbarHostState.showSnackbar("订单创建成功但获取支付链接失败")
                              // 通知外层处理结果
                              onPurchaseResult(true, false)
                            } else {
                              val orderId = response.data.orderId
                              // Only a non-empty order id passes false as the first argument, with
                              // the current paymentState value as the second.
                              if (orderId.isNotEmpty()) {
                                // 通知外层处理结果
                                onPurchaseResult(false, paymentState.value)
                              } else {
                                // With an empty order id, onPurchaseResult is not called again.
                                // The last call the caller has seen is the (true, false) from the
                                // start of the purchase.
                                snackbarHostState.showSnackbar("支付状态未知，请稍后刷新")
                              }
                            }
                          }
                          is ApiResult.Error -> {
                            android.util.Log.e("MembershipContent", " 创建订单失败: ${response.message}")
                            // The server message is shown for the long duration after it is
                            // logged.
                            snackbarHostState.showSnackbar(response.message, duration = SnackbarDuration.Long)
                            // 通知外层处理结果
                            onPurchaseResult(true, false)
                          }
                        }
                      } catch (e: Exception) {
                        // Exceptions are logged with their stack trace. The snackbar shows only
                        // the message, which may be null.
                        android.util.Log.e("MembershipContent", "网络错误", e)
                        snackbarHostState.showSnackbar("网络错误：${e.message}")
                        // 通知外层处理结果
                        onPurchaseResult(true, false)
                      }
                    }
                  }
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !agreedToTerms.value,
                shape = RoundedCornerShape(10.dp),
                colors =
                        ButtonDefaults.buttonColors(
                                containerColor = primaryColor
                        )
        ) { MembershipPriceLabel(selectedPlan, agreedToTerms.value, memberInfo) }
      }

      Spacer(modifier = Modifier.height(10.dp))

      // ── 服务协议 ────────────────────────────────────────────────────────────
      if (memberInfo.value.memberType != 4) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
        ) {
          Text(
                  text = "支付即表示同意",
                  color = AppColors.textSecondary,
                  style = MaterialTheme.typography.bodySmall
          )
          Text(
                  text = "《会员服务协议》",
                  color = primaryColor,
                  style = MaterialTheme.typography.bodySmall,
                  modifier = Modifier.clickable { onOpenAgreement() }
          )
        }
      }

      Spacer(modifier = Modifier.height(20.dp))
    }
  }
}
