/*
 * Builds the add-transaction screen. A padded Box clears focus on taps and holds a Column: a
 * weighted, scrollable form on top and a save button below it. The form holds the type toggle,
 * amount, category selector, note, date and allocation section. A category dropdown is drawn over
 * the Column in the same Box. Each input reads its value from a state object on the view model and
 * writes back through a callback stored in composition memory, which is rebuilt only when the
 * instances it captures change. The showPicker MutableState is shared between the category row,
 * which opens the picker, and the dropdown, which dismisses it.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.ui.StateSetterAction
import com.meldadex.ledger.ui.components.CategoryDropdown
import com.meldadex.ledger.ui.components.CategorySelectorWithHistory

import kotlinx.coroutines.CoroutineScope

import theme.AppColors

/**
 * `enabled` reaches only the category selector and the save button. `onboardingStore`, `scope` and
 * `snackbarHostState` reach only the allocation toggle handler. `categoryList` is read only for
 * the overlay dropdown.
 */
@Composable
fun AddTransactionContent(
    focusManager: FocusManager,
    state: AddTransactionViewModel,
    enabled: Boolean,
    repository: RecentCategoriesStore,
    onSave: () -> Unit,
    suggestions: List<String>,
    onboardingStore: OnboardingStore,
    scope: CoroutineScope,
    showPicker: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    categoryList: State<List<String>>,
    paddingValues: PaddingValues
) {
            // The composer is used directly to store each handler. Every startReplaceGroup below
            // must be matched by an endReplaceGroup in the same order, or the stored values would
            // be read back from the wrong slots on the next recomposition.
            val composer = currentComposer
            val companion = Modifier.Companion
            val paddedModifier = companion.fillMaxSize().padding(paddingValues)
            composer.startReplaceGroup(-921856850)
            // changedInstance compares by identity, so the tap lambda is rebuilt only when a
            // different FocusManager object is passed in. An equal but distinct instance still
            // counts as changed.
            val focusManagerChanged = composer.changedInstance(focusManager)
            var tapHandler = composer.rememberedValue()
            if (focusManagerChanged || tapHandler == Composer.Empty) {
                val block: suspend PointerInputScope.() -> Unit = { DetectTapToClearFocus(focusManager) }
                tapHandler = block
                composer.updateRememberedValue(tapHandler)
            }
            val clearFocusOnTap = tapHandler as suspend PointerInputScope.() -> Unit
            composer.endReplaceGroup()
            // Outer box: tapping outside the fields clears focus
            val boxModifier = paddedModifier.pointerInput(Unit, clearFocusOnTap)
            val alignment = Alignment.Companion
            Box(boxModifier, alignment.TopStart) {
            // Plain floats are turned into dp where they are used: 16 for the side padding and
            // most gaps, and 24 (largeSpacing) after the type toggle and after the date row.
            val mediumSpacing = 16f
            // Main column: scrollable form followed by the save button
            val columnModifier = companion.fillMaxSize().padding(horizontal = mediumSpacing.dp)
            val arrangement = Arrangement
            Column(columnModifier, arrangement.Top, alignment.Start) {
            // Scrollable form fields taking the remaining height
            val scrollModifier = companion.weight(1f).verticalScroll(rememberScrollState()).padding(vertical = 8.dp)
            // Weight 1 lets the form take whatever height is left after the save
            // button, and verticalScroll lets it grow past that; 8dp vertical padding is applied
            // on top.
            Column(scrollModifier, arrangement.Top, alignment.Start) {
            // Reading `.value` during composition subscribes this scope to the state, so a new
            // type value recomposes the form and the toggle shows it.
            val typeValue = state.type.value
            // The same pattern is used for every field callback. The handler is read from the slot
            // and kept while `state` is the same instance, so TypeToggleCard gets the same
            // callback object on each recomposition. It is rebuilt only when `state` is replaced.
            composer.startReplaceGroup(977810277)
            val typeStateChanged = composer.changedInstance(state)
            var typeHandler = composer.rememberedValue()
            if (typeStateChanged || typeHandler == Composer.Empty) {
                typeHandler = AddFormCallbacks(state, 4)
                composer.updateRememberedValue(typeHandler)
            }
            val onTypeChange = typeHandler as (String) -> Unit
            composer.endReplaceGroup()
            TypeToggleCard(typeValue, onTypeChange)
            val largeSpacing = 24f
            Spacer(companion.height(largeSpacing.dp))
            // The amount state is kept in a local because its value is read a second time further
            // down and passed to AllocationSection.
            val amountState = state.amountInput
            val amountValue = amountState.value
            composer.startReplaceGroup(977818828)
            val amountStateChanged = composer.changedInstance(state)
            var amountHandler = composer.rememberedValue()
            if (amountStateChanged || amountHandler == Composer.Empty) {
                amountHandler = AddFormCallbacks(state, 7)
                composer.updateRememberedValue(amountHandler)
            }
            val onAmountChange = amountHandler as (String) -> Unit
            composer.endReplaceGroup()
            // The error flag is read from its own state here, so showing or hiding the amount
            // error recomposes without any change to the amount text.
            AmountTextField(amountValue, onAmountChange, state.showAmountError.value)
            Spacer(companion.height(mediumSpacing.dp))
            val categoryValue = state.category.value
            composer.startReplaceGroup(977832845)
            // This slot has no comparison at all. The opener is created on the first composition
            // and keeps the showPicker instance it captured for as long as this group stays in
            // composition.
            var pickerOpener = composer.rememberedValue()
            if (pickerOpener == Composer.Empty) {
                pickerOpener = StateSetterAction(showPicker, 7)
                composer.updateRememberedValue(pickerOpener)
            }
            val onCategoryClick = pickerOpener as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(977835503)
            val categoryStateChanged = composer.changedInstance(state)
            var categoryHandler = composer.rememberedValue()
            if (categoryStateChanged || categoryHandler == Composer.Empty) {
                categoryHandler = AddFormCallbacks(state, 8)
                composer.updateRememberedValue(categoryHandler)
            }
            val onCategoryChange = categoryHandler as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(977841593)
            // Comparisons are joined with `or` rather than `||`, so every check runs and records
            // its current value on each pass. With short-circuiting, later inputs would not be
            // recorded when an earlier one changed.
            val categorySaveInputsChanged = composer.changedInstance(repository) or composer.changedInstance(state)
            // onSave is checked with changed, which uses equals, while repository and state are
            // checked by identity.
            val categorySaveChanged = categorySaveInputsChanged or composer.changed(onSave)
            var categorySaveHandler = composer.rememberedValue()
            if (categorySaveChanged || categorySaveHandler == Composer.Empty) {
                // This SaveClickAction is separate from the one handed to SaveButton and is built
                // with 1 instead of 0. Both capture the same repository, state and onSave.
                categorySaveHandler = SaveClickAction(repository, state, onSave, 1)
                composer.updateRememberedValue(categorySaveHandler)
            }
            val categorySaveAction = categorySaveHandler as () -> Unit
            composer.endReplaceGroup()
            // The category row receives `enabled` and its own save action. Besides the save
            // button, this is the only other place in this screen where a save action is handed
            // out.
            CategorySelectorWithHistory(categoryValue, suggestions, onCategoryClick, onCategoryChange, enabled, categorySaveAction, companion)
            Spacer(companion.height(mediumSpacing.dp))
            val noteValue = state.note.value
            val noteModifier = companion.fillMaxWidth()
            val defaults = OutlinedTextFieldDefaults
            val focusedBorder = AppColors.primary
            // The unfocused border is onSurface at half opacity. The container stays white whether
            // or not the field has focus.
            val unfocusedBorder = AppColors.onSurface.copy(alpha = 0.5f)
            val colorCompanion = Color.Companion
            val colors = defaults.colors(focusedContainerColor = colorCompanion.White, unfocusedContainerColor = colorCompanion.White,
                    focusedBorderColor = focusedBorder, unfocusedBorderColor = unfocusedBorder)
            composer.startReplaceGroup(977856805)
            val noteStateChanged = composer.changedInstance(state)
            var noteHandler = composer.rememberedValue()
            if (noteStateChanged || noteHandler == Composer.Empty) {
                noteHandler = AddFormCallbacks(state, 0)
                composer.updateRememberedValue(noteHandler)
            }
            val onNoteChange = noteHandler as (String) -> Unit
            composer.endReplaceGroup()
            // The note field is single-line and fills the width. Its text comes from state.note
            // and its edits go to the handler built with 0.
            OutlinedTextField(noteValue, onNoteChange, noteModifier, label = { Text("备注") }, singleLine = true, colors = colors)
            Spacer(companion.height(mediumSpacing.dp))
            val dateValue = state.dateMillis.value
            composer.startReplaceGroup(977894757)
            val dateStateChanged = composer.changedInstance(state)
            var dateHandler = composer.rememberedValue()
            if (dateStateChanged || dateHandler == Composer.Empty) {
                dateHandler = AddFormCallbacks(state, 3)
                composer.updateRememberedValue(dateHandler)
            }
            // The date callback takes a Long, unlike the String callbacks used by the text fields.
            // It is passed to DateSelector together with the current dateMillis value.
            val onDateChange = dateHandler as (Long) -> Unit
            composer.endReplaceGroup()
            DateSelector(dateValue, onDateChange)
            Spacer(companion.height(largeSpacing.dp))
            // The allocation toggle is the only callback here built by AddScreenEffectHandler
            // rather than AddFormCallbacks. It takes a Boolean and is the only one given the
            // onboarding store, coroutine scope and snackbar host.
            val optionEnabled = state.allocationEnabled.value
            composer.startReplaceGroup(977904290)
            val toggleInputsChanged = composer.changedInstance(state) or composer.changedInstance(onboardingStore)
            val toggleChanged = toggleInputsChanged or composer.changedInstance(scope)
            var toggleHandler = composer.rememberedValue()
            if (toggleChanged || toggleHandler == Composer.Empty) {
                // Rebuilt when state, onboardingStore or scope is a new instance;
                // snackbarHostState is not compared, so the one captured at build time stays.
                toggleHandler = AddScreenEffectHandler(0, state, onboardingStore, scope, snackbarHostState)
                composer.updateRememberedValue(toggleHandler)
            }
            val onOptionToggle = toggleHandler as (Boolean) -> Unit
            composer.endReplaceGroup()
            // The allocation days text and the allocation start time each get their own handler,
            // taking a String and a Long respectively. Both are rebuilt only when `state` is
            // replaced.
            val optionText = state.allocationDaysInput.value
            composer.startReplaceGroup(977924591)
            val optionTextStateChanged = composer.changedInstance(state)
            var optionTextHandler = composer.rememberedValue()
            if (optionTextStateChanged || optionTextHandler == Composer.Empty) {
                optionTextHandler = AddFormCallbacks(state, 2)
                composer.updateRememberedValue(optionTextHandler)
            }
            val onOptionTextChange = optionTextHandler as (String) -> Unit
            composer.endReplaceGroup()
            val optionTime = state.allocationStartMillis.value
            composer.startReplaceGroup(977929908)
            val optionTimeStateChanged = composer.changedInstance(state)
            var optionTimeHandler = composer.rememberedValue()
            if (optionTimeStateChanged || optionTimeHandler == Composer.Empty) {
                optionTimeHandler = AddFormCallbacks(state, 1)
                composer.updateRememberedValue(optionTimeHandler)
            }
            val onOptionTimeChange = optionTimeHandler as (Long) -> Unit
            composer.endReplaceGroup()
            // AllocationSection receives the raw amount text as well, exactly as typed and without
            // parsing.
            AllocationSection(optionEnabled, onOptionToggle, optionText, onOptionTextChange, optionTime, onOptionTimeChange, amountState.value)
            Spacer(companion.height(mediumSpacing.dp))
            }
            composer.startReplaceGroup(-1991241884)
            // Same inputs as the category-row save handler, but stored in its own group, so it is
            // a distinct remembered instance with its own change tracking.
            val saveChanged = composer.changedInstance(repository) or composer.changedInstance(state) or composer.changed(onSave)
            var saveHandler = composer.rememberedValue()
            if (saveChanged || saveHandler == Composer.Empty) {
                saveHandler = SaveClickAction(repository, state, onSave, 0)
                composer.updateRememberedValue(saveHandler)
            }
            val onSaveClick = saveHandler as () -> Unit
            composer.endReplaceGroup()
            // SaveButton sits after the weighted scroll column in the outer Column. The form takes
            // only the height that is left, so the button stays visible below the form however
            // long the form scrolls.
            SaveButton(enabled, onSaveClick)
            Spacer(companion.height(mediumSpacing.dp))
            }
            // Category picker drawn over the form
            val pickerVisible = showPicker.value
            // Both values are read in the Box scope, so opening or closing the picker or changing
            // the category list recomposes the overlay part of the Box.
            val categories = categoryList.value
            composer.startReplaceGroup(652485451)
            val selectStateChanged = composer.changedInstance(state)
            var selectHandler = composer.rememberedValue()
            if (selectStateChanged || selectHandler == Composer.Empty) {
                selectHandler = AddFormCallbacks(state, 5)
                composer.updateRememberedValue(selectHandler)
            }
            val onCategorySelected = selectHandler as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(652487280)
            var dismissHandler = composer.rememberedValue()
            // Like the opener, the dismiss action has no comparison and is created only on the
            // first composition. Both actions capture showPicker.
            if (dismissHandler == Composer.Empty) {
                dismissHandler = StateSetterAction(showPicker, 6)
                composer.updateRememberedValue(dismissHandler)
            }
            val onDismiss = dismissHandler as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(652489486)
            val addStateChanged = composer.changedInstance(state)
            var addHandler = composer.rememberedValue()
            if (addStateChanged || addHandler == Composer.Empty) {
                addHandler = AddFormCallbacks(state, 6)
                composer.updateRememberedValue(addHandler)
            }
            val onAddCategory = addHandler as (String) -> Unit
            composer.endReplaceGroup()
            // CategoryDropdown comes after the Column in the Box, so it is drawn on top of the
            // form. It gets the visibility flag, the category list, a select handler built with 5,
            // the dismiss action and an add handler built with 6.
            CategoryDropdown(pickerVisible, categories, onCategorySelected, onDismiss, onAddCategory)
            }
}
