@file:JvmName("MembershipComponents")

package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberInfo
import com.meldadex.ledger.data.MemberProduct
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserPreferences
import theme.AppColors

// The membership screen and its parts. Java reads them as MembershipComponents.X (composer and
// changed flags last, as Compose compiles them).

/** Membership tones: buttons, links and the member card's gradient start. */
val primaryColor = Color(0xFFFF8A3D)
/** The member card's gradient end and the lifetime banner's text. */
val highlightColor = Color(0xFFE65100)
/** The lifetime banner's and the selected plan's background. */
val accentColor = Color(0xFFFFF3E0)

/** Read into unused locals by decompiled Java (LoginDialogClick, MembershipPriceLabel). */
const val unsetValue = 0
/** Read into an unused local by decompiled Java (EditContentLambda). */
const val stableFlags = 0

/** The benefits section as a lambda, held by MembershipComposables. */
@JvmField val membershipBenefitsBody: @Composable ColumnScope.() -> Unit = { MembershipBenefitsSection() }

/**
 * 开通会员 / 会员中心: status card, plans, benefits and the buy button (MembershipContent). The
 * stored status is refreshed from the server on entry; onPay gets the new order's payUrl and id.
 */
@Composable
fun MembershipScreen(onBack: () -> Unit, onPay: (String, String) -> Unit, onAgreement: () -> Unit) {
    val context = LocalContext.current
    val memberStore = remember { MemberStore.getInstance(context) }
    val userPreferences = remember { UserPreferences.getInstance(context) }
    val apiService = remember { ApiClient.getInstance(context) }
    val memberInfo = memberStore.memberFlow.collectAsState()
    val userInfo = userPreferences.userInfoFlow.collectAsState()
    // Holds a plan type (1..4), not a list position; the yearly plan (推荐) is preselected.
    val selectedType = remember { mutableIntStateOf(3) }
    val isLoading = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { MemberStatusLoader(userInfo, apiService, memberStore) }
    Scaffold(
        topBar = { ScreenTopBar(if (memberInfo.value.isMember) "会员中心" else "开通会员", onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.background
    ) { padding ->
        MembershipContent(memberStore, userInfo, scope, apiService, onPay, memberInfo, selectedType, isLoading, snackbarHostState, onAgreement)(padding)
    }
}

/** The current membership card (MemberStatusCardContent). */
@Composable
fun MemberStatusCard(info: MemberInfo) {
    MemberStatusCardContent(info)
}

/** The plans, two per row; the card whose type equals selected is marked. */
@Composable
fun ProductGrid(plans: List<MemberProduct>, selected: Int, onSelect: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        plans.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                row.forEach { plan ->
                    ProductCard(plan, plan.type == selected, { onSelect(plan.type) }, Modifier.weight(1f))
                }
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/** One plan: name, price in whole yuan, the original price struck through, discount and tag. */
@Composable
fun ProductCard(product: MemberProduct, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(10.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .background(if (selected) accentColor else AppColors.surface)
            .border(if (selected) 2.dp else 1.dp, if (selected) primaryColor else AppColors.outline, shape)
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(product.name, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text("¥${product.price.toInt()}", color = primaryColor, fontWeight = FontWeight.Bold, fontSize = 22.sp)
            product.originalPrice?.let {
                Text("¥${it.toInt()}", color = AppColors.hintColor, fontSize = 12.sp, textDecoration = TextDecoration.LineThrough)
            }
            product.discount?.let { Text(it, color = highlightColor, fontSize = 12.sp) }
        }
        product.tag?.let {
            Text(
                it,
                color = Color.White,
                fontSize = 10.sp,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(highlightColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

/** 会员权益 in a card (MembershipBenefitsSection). */
@Composable
fun BenefitsCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    ) {
        MembershipBenefitsSection()
    }
}

/** One benefit line with a check mark. */
@Composable
fun BenefitItem(text: String) {
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("✓", color = primaryColor, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Text(text, color = AppColors.bodyText, style = MaterialTheme.typography.bodySmall)
    }
}

/** BenefitItem in the Java shape (composer first) that SectionTextRecomposer calls. */
fun BenefitItem(composer: Composer, changed: Int, text: String) {
    val body: @Composable () -> Unit = { BenefitItem(text) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, changed)
}
