/*
 * Builds the category management screen. The entry point picks the view model, either the one
 * passed in or one from the app's factory, and collects the repository's custom categories. It
 * keeps the add-dialog flag and the typed name in remembered state. It then hands these, with a
 * coroutine scope and a snackbar host, to the content builder that draws the page. The other
 * composables here hold no state of their own: each shows what it is given and reports taps
 * through its callbacks.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meldadex.ledger.ui.ViewModelFactories
import theme.AppColors

/** 类别管理 with the view model from the app's factory. */
@Composable
fun CategoryManagementScreen(onBack: () -> Unit) {
    // Passing null makes the overload below fetch the view model itself.
    CategoryManagementScreen(onBack, null)
}

/**
 * 类别管理: the built-in and custom categories, each deletable, and a dialog to add one. A null
 * profileViewModel is taken from the app's view model factory.
 */
@Composable
fun CategoryManagementScreen(onBack: () -> Unit, profileViewModel: ProfileViewModel?) {
    // A given profileViewModel takes precedence. Otherwise the factory's instance for the current
    // owner is used, so it outlives recomposition and configuration changes.
    val vm = profileViewModel ?: viewModel<ProfileViewModel>(factory = ViewModelFactories.factories)
    // collectAsState recomposes the screen whenever the repository emits a new category list.
    val categories = vm.repository.customCategoriesFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // These values survive recomposition but not a configuration change, because they use remember
    // rather than a saveable variant. An open add dialog and its typed text are lost on rotation.
    val snackbarHostState = remember { SnackbarHostState() }
    val showAddDialog = remember { mutableStateOf(false) }
    val newName = remember { mutableStateOf("") }
    // The content builder is invoked as a function of the Scaffold's inner padding.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.background
    ) { padding ->
        CategoryManagementContent(vm, scope, onBack, showAddDialog, categories, snackbarHostState, newName)(padding)
    }
}

/** Header row: back arrow, the title and the add button (新增类别). */
@Composable
fun CategoryActions(onNavigateBack: () -> Unit, onAddCategory: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textColor)
        }
        // Weight 1 gives the title all the width left after the arrow and the button, which pushes
        // the add button to the right edge.
        Text(
            text = "类别管理",
            modifier = Modifier.weight(1f),
            color = AppColors.titleColor,
            style = MaterialTheme.typography.titleLarge
        )
        TextButton(onClick = onAddCategory) {
            // The icon has no description because the text beside it already names the action.
            Icon(Icons.Default.Add, contentDescription = null, tint = AppColors.primary)
            Spacer(Modifier.width(4.dp))
            Text("新增类别", color = AppColors.primary)
        }
    }
}

/** The categories in one card; each row's delete button calls onDeleteCategory with its name. */
@Composable
fun CategoryList(categories: List<String>, onDeleteCategory: (String) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    ) {
        // The content builder is called with the card's ColumnScope, so its rows stack inside the
        // card.
        CategoryListCard(categories, onDeleteCategory)(this)
    }
}

/** One category: its emoji, its name and a delete button (删除<name>). */
@Composable
fun CategoryItem(name: String, icon: String, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn as plain text, so it must be an emoji or other characters rather than
        // an image.
        Text(text = icon, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(12.dp))
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Medium
        )
        // The description includes the name, so each delete button is announced with its own
        // category. onDelete takes no argument, so the caller must bind the name.
        IconButton(onClick = onDelete) {
            Icon(Icons.Default.Delete, contentDescription = "删除$name", tint = AppColors.iconTint)
        }
    }
}

/** 新增类别 dialog: a name field; 确定 calls onConfirm, 取消 onDismiss. */
@Composable
fun AddCategoryDialog(name: String, onNameChange: (String) -> Unit, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The dialog neither clears nor checks the name; it only calls the callbacks. Tapping outside
    // or pressing back calls onDismiss, the same as 取消.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("新增类别") },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChange,
                label = { Text("类别名称") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
        },
        confirmButton = {
            Button(
                onClick = onConfirm,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer)
            ) { Text("确定") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        }
    )
}
