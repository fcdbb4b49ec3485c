/*
 * Draws the category management screen as a composable function of the scaffold padding: an
 * actions row, the category list, and an add dialog on top. The caller owns the dialog flag and
 * the name being typed and shares them with this class. The add action only opens the dialog.
 * Dismissing it closes it and clears the name.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 类别管理内容模板
 */
internal class CategoryManagementContent(
    val viewModel: ProfileViewModel,
    val coroutineScope: CoroutineScope,
    val onNavigateBack: () -> Unit,
    val showEditDialog: MutableState<Boolean>,
    val categories: State<List<String>>,
    val snackbarHostState: SnackbarHostState,
    val editingName: MutableState<String>
) : @Composable (PaddingValues) -> Unit {

    /**
     * Overriding invoke lets an instance be passed wherever a composable (PaddingValues) -> Unit
     * lambda is expected. Reading categories.value here makes the list recompose when that State
     * changes.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding comes after background, so the background also fills the inset
        // area. Then 16 dp horizontal and 8 dp vertical spacing is added inside.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(AppColors.background)
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            CategoryActions(
                onNavigateBack = onNavigateBack,
                onAddCategory = {
                    showEditDialog.value = true
                }
            )
            CategoryList(
                categories = categories.value,
                onDeleteCategory = ({ name ->
                    viewModel.deleteCategory(name, {
                        // showSnackbar suspends, so the delete callback launches it in the
                        // supplied scope rather than calling it directly.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("已删除分类")
                        }
                    })
                })
            )
        }
        // The dialog is drawn outside the column, on top of the screen content
        if (showEditDialog.value) {
            // Confirm hands over the MutableState objects themselves, not their values, so
            // addCategory can read and write the dialog flag and the name.
            AddCategoryDialog(
                name = editingName.value,
                onNameChange = { editingName.value = it },
                onConfirm = {
                    viewModel.addCategory(
                        showEditDialog,
                        snackbarHostState,
                        coroutineScope,
                        editingName
                    )
                },
                onDismiss = {
                    showEditDialog.value = false
                    editingName.value = ""
                }
            )
        }
    }
}
