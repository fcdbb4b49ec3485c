/*
 * Validates the text in nameState when called as a zero-argument function. On a failed check it
 * writes an error message into errorState and stops. On success it passes the trimmed name to
 * onAdd, hides the input, clears the name and error, and then calls onDone.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.runtime.MutableState

/**
 * 添加类别交互逻辑组件
 */
class AddCategoryAction(
    private val existingCategories: List<String>,
    private val isValid: (String) -> Boolean,
    private val onAdd: (String) -> Unit,
    private val onDone: () -> Unit,
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val showInputState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // 校验类别名称
        val trimmedName = nameState.value.trim()
        
        if (trimmedName.isBlank()) {
            errorState.value = "类别名称不能为空"
            return
        }
        
        // The duplicate check compares the trimmed name by exact equality, so names differing only
        // in case count as distinct.
        if (existingCategories.contains(trimmedName)) {
            errorState.value = "该类别已存在"
            return
        }
        
        if (isValid(trimmedName)) {
            onAdd(trimmedName)
            showInputState.value = false
            nameState.value = ""
            errorState.value = null
            onDone()
        } else {
            errorState.value = "添加失败"
        }
    }
}
