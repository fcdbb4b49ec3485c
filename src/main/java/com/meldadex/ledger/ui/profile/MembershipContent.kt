/*
 * Renders the membership purchase screen as one scrollable column: a card with the current
 * membership, a plan grid bound to the selected plan type, a benefits card, then either a
 * lifetime-member notice or a purchase button with a price label, and finally the agreement link.
 * The class keeps no state of its own. The selection, the agreement flag, the user and the
 * membership info are Compose state objects owned by the caller, so reading them inside invoke
 * recomposes the screen when they change. The purchase click goes to LoginDialogClick, which gets
 * the scope, API client, store, selection and the onPay callback that takes a payment URL and an
 * order id.
 */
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
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.MemberInfo
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.ui.components.LoginDialogClick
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
        private val userInfo: State<UserInfo>,
        private val coroutineScope: CoroutineScope,
        private val apiService: ApiClient,
        private val onPay: (payUrl: String, orderId: String) -> Unit,
        private val memberInfo: State<MemberInfo>,
        private val selectedIndex: MutableIntState,
        private val agreedToTerms: MutableState<Boolean>,
        private val snackbarHostState: SnackbarHostState,
        private val onOpenAgreement: () -> Unit
) {

  /**
   * invoke lets callers use an instance like a composable function, with the screen's padding
   * passed in per call.
   */
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    // The plan is matched by its type field, not by list position, so selectedIndex holds a type
    // value; if no plan has that type, selectedPlan is null and the price label receives null.
    val plans = memberManager.plans

    // 当前选中的套餐信息
    val selectedPlan = plans.firstOrNull { it.type == selectedIndex.intValue }

    // Modifier order matters here: innerPadding sits outside verticalScroll, so that inset stays
    // fixed, while the horizontal and top padding come after it and scroll with the content.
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
              text = if (memberInfo.value.isMember) "续费套餐" else "选择套餐",
              color = AppColors.textPrimary,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleSmall
      )
      // ProductGrid gets the current type and writes the tapped type back into selectedIndex; that
      // write recomposes the screen, which recomputes selectedPlan and the price label.
      Spacer(modifier = Modifier.height(10.dp))

      // ── 商品网格 ───────────────────────────────────────────────────────────
      ProductGrid(plans, selectedIndex.intValue) { selectedIndex.intValue = it }

      Spacer(modifier = Modifier.height(16.dp))

      // ── 会员权益 ───────────────────────────────────────────────────────────
      BenefitsCard()

      // A memberType of 4 replaces the purchase button with a fixed notice, and the same check
      // further down hides the agreement row, so such a member sees neither.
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
          // The notice box uses the button's 48 dp height and 10 dp corner radius, so the layout
          // keeps the same size in both states.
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
                // Login check, loading flag, then the order for the selected type and this device.
                onClick = LoginDialogClick(coroutineScope, userInfo, snackbarHostState, agreedToTerms, onPay, apiService, memberManager, selectedIndex),
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !agreedToTerms.value,
                shape = RoundedCornerShape(10.dp),
                colors =
                        ButtonDefaults.buttonColors(
                                containerColor = primaryColor
                        )
        ) { MembershipPriceLabel(selectedPlan, agreedToTerms, memberInfo).invoke(this, currentComposer, 0) }
      }

      Spacer(modifier = Modifier.height(10.dp))

      // ── 服务协议 ────────────────────────────────────────────────────────────
      if (memberInfo.value.memberType != 4) {
        // Only the second text is clickable, and its click just calls onOpenAgreement.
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

      // This trailing spacer leaves room below the last row when the column is scrolled to its
      // end.
      Spacer(modifier = Modifier.height(20.dp))
    }
  }
}
