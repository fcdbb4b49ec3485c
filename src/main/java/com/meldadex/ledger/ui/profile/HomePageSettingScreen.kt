/*
 * Lets the user choose which page the app opens on. HomePageSettingScreen collects the saved
 * choice from HomePageConfigStore and draws one radio row per offered page, marking the row equal
 * to the stored value. Each row's tap goes to a ProfileActionHandler built for that store and
 * page, which also receives this screen's coroutine scope and snackbar host. homePageLabel
 * supplies the text for each row.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.HomePageConfigStore
import com.meldadex.ledger.data.HomePageType
import theme.AppColors

/** 首页设置: the page the app opens on. A tap saves the choice (ProfileActionHandler kind 0). */
@Composable
fun HomePageSettingScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val store = remember { HomePageConfigStore.getInstance(context) }
    // The screen recomposes whenever the store's flow emits, so the selected radio follows the
    // saved value rather than the last tap.
    val current by store.homePageFlow.collectAsState()
    // The scope and snackbar host are created here and handed to every handler, so any work a
    // handler starts in this scope ends when the screen leaves composition, and its messages
    // appear in this scaffold.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = { ScreenTopBar("首页设置", onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.background
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = "选择打开应用时默认显示的页面",
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
            ) {
                // Only these three pages are offered, in this order. If the stored value is
                // HomePageType.NONE, current matches none of them and no radio is selected.
                for (type in listOf(HomePageType.HOME, HomePageType.ADD_INCOME, HomePageType.ADD_EXPENSE)) {
                    // remember keyed on store and type keeps one handler per row across
                    // recompositions. Because the list is fixed, each remember call stays at the
                    // same position in the loop.
                    HomePageOptionItem(
                        type,
                        current == type,
                        remember(store, type) { ProfileActionHandler(store, type, scope, snackbarHostState) }::invoke
                    )
                }
            }
        }
    }
}

/** One start-page choice: a radio button and its label. */
@Composable
fun HomePageOptionItem(homePage: HomePageType, selected: Boolean, onClick: () -> Unit) {
    // Both the row and the radio button call onClick. A tap on the radio runs only the radio's own
    // handler, so each tap calls onClick once.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(
            text = homePageLabel(homePage),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/** The name shown for a start page. */
fun homePageLabel(homePage: HomePageType): String = when (homePage) {
    // when is used as an expression with no else branch, so adding a HomePageType value fails to
    // compile until it gets a label here.
    HomePageType.HOME -> "首页"
    HomePageType.ADD_INCOME -> "记收入"
    HomePageType.ADD_EXPENSE -> "记支出"
    HomePageType.NONE -> "不设置"
}
