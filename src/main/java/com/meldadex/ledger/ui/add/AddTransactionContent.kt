package com.meldadex.ledger.ui.add

import androidx.activity.b_2
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.ui.StateSetterAction
import com.meldadex.ledger.ui.components.CategoryDropdownKt
import com.meldadex.ledger.ui.components.CategorySelectorKt

import kotlinx.coroutines.G_2

import theme.AppColors

class AddTransactionContent(
    val focusManager: FocusManager,
    val state: AddTransactionViewModel,
    val enabled: Boolean,
    val repository: RecentCategoriesStore,
    val onSave: () -> Unit,
    val suggestions: List<String>,
    val transactionStore: OnboardingStore,
    val scope: G_2,
    val showPicker: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val categoryList: State<List<String>>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Bits masked by 6 hold the padding's change state; zero means unknown, so the composer is
        // asked and 4 (changed) or 2 (same) is recorded before the skip test reads it.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        // Skip when the padding is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2028999518, dirty, -1, "com.meldadex.ledger.ui.add.AddTransactionScreen.<anonymous> (AddTransactionScreen.kt:126)")
            }
            val companion = Modifier.Companion
            val paddedModifier = PaddingKt.padding(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), paddingValues)
            composer.startReplaceGroup(-921856850)
            val focusManagerChanged = composer.changedInstance(focusManager)
            var tapHandler = composer.rememberedValue()
            // Rebuilt only when focusManager is a new instance or the slot is still empty on first
            // composition; otherwise the cached tap handler is reused.
            if (focusManagerChanged || tapHandler == Composer.Companion.getEmpty()) {
                tapHandler = DetectTapToClearFocus(focusManager, null)
                composer.updateRememberedValue(tapHandler)
            }
            val clearFocusOnTap = tapHandler as Function2<*, *, *>
            composer.endReplaceGroup()
            // Outer box: tapping outside the fields clears focus
            val boxModifier = SuspendingPointerInputFilterKt.pointerInput(paddedModifier, Unit, clearFocusOnTap)
            val alignment = Alignment.Companion
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxLocals = composer.getCurrentCompositionLocalMap()
            val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
            val node = ComposeUiNode.Companion
            val boxConstructor = node.getConstructor()
            // Nodes can only be created under a matching applier; invalidApplier throws rather
            // than emit into the wrong tree.
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // While inserting, a new layout node is created; on recomposition the node already in
            // this slot is reused.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.constructor_impl(composer)
            val setBoxKeyHash = b_2.x(node, boxComposer, boxPolicy, boxComposer, boxLocals)
            // The key hash is written only for a new node or when it differs from the stored one,
            // avoiding redundant updates.
            if (boxComposer.getInserting() || boxComposer.rememberedValue() != boxKeyHash) {
                b_2.z(boxKeyHash, boxComposer, boxKeyHash, setBoxKeyHash)
            }
            Updater.set_impl(boxComposer, boxMaterialized, node.getSetModifier())
            val mediumSpacing = 16f
            // Main column: scrollable form followed by the save button
            val columnModifier = PaddingKt.`padding_VpY3zN4$default`(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), Dp.constructor_impl(mediumSpacing), 0.0f, 2, null)
            val arrangement = Arrangement.INSTANCE
            val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.getCurrentCompositionLocalMap()
            val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val columnConstructor = node.getConstructor()
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            val setColumnKeyHash = b_2.x(node, columnComposer, columnPolicy, columnComposer, columnLocals)
            if (columnComposer.getInserting() || columnComposer.rememberedValue() != columnKeyHash) {
                b_2.z(columnKeyHash, columnComposer, columnKeyHash, setColumnKeyHash)
            }
            Updater.set_impl(columnComposer, columnMaterialized, node.getSetModifier())
            // Scrollable form fields taking the remaining height
            val scrollModifier = PaddingKt.`padding_VpY3zN4$default`(ScrollKt.`verticalScroll$default`(ColumnScope.`weight$default`(ColumnScopeInstance.INSTANCE,
                    companion, 1.0f, false, 2, null), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null,
                    false, 14, null), 0.0f, Dp.constructor_impl(8f), 1, null)
            // Weight 1 without fill lets the form take whatever height is left after the save
            // button, and verticalScroll lets it grow past that; 8dp vertical padding is applied
            // on top.
            val formPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
            val formKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val formLocals = composer.getCurrentCompositionLocalMap()
            val formMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier)
            val formConstructor = node.getConstructor()
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(formConstructor)
            } else {
                composer.useNode()
            }
            val formComposer = Updater.constructor_impl(composer)
            val setFormKeyHash = b_2.x(node, formComposer, formPolicy, formComposer, formLocals)
            if (formComposer.getInserting() || formComposer.rememberedValue() != formKeyHash) {
                b_2.z(formKeyHash, formComposer, formKeyHash, setFormKeyHash)
            }
            Updater.set_impl(formComposer, formMaterialized, node.getSetModifier())
            val typeValue = state.transactionType.getValue() as String
            composer.startReplaceGroup(977810277)
            // Every input handler is keyed on the state instance, so a new view model replaces all
            // of them and none keeps writing to the old one.
            val typeStateChanged = composer.changedInstance(state)
            var typeHandler = composer.rememberedValue()
            if (typeStateChanged || typeHandler == Composer.Companion.getEmpty()) {
                typeHandler = InputChangeHandler(state, 4)
                composer.updateRememberedValue(typeHandler)
            }
            val onTypeChange = typeHandler as Function1<*, *>
            composer.endReplaceGroup()
            AddTransactionContentKt.TypeToggleCard(typeValue, onTypeChange, composer, 0)
            val largeSpacing = 24f
            a_2.p(largeSpacing, companion, composer, 6)
            val amountState = state.amount
            val amountValue = amountState.getValue() as String
            composer.startReplaceGroup(977818828)
            val amountStateChanged = composer.changedInstance(state)
            var amountHandler = composer.rememberedValue()
            if (amountStateChanged || amountHandler == Composer.Companion.getEmpty()) {
                amountHandler = InputChangeHandler(state, 7)
                composer.updateRememberedValue(amountHandler)
            }
            val onAmountChange = amountHandler as Function1<*, *>
            composer.endReplaceGroup()
            AddTransactionContentKt.AmountTextField(amountValue, onAmountChange, state.amountError.getValue() as Boolean, composer, 0)
            a_2.p(mediumSpacing, companion, composer, 6)
            val categoryValue = state.category.getValue() as String
            composer.startReplaceGroup(977832845)
            // No instance check here, so this opener is built once and keeps the showPicker given
            // on first composition.
            var pickerOpener = composer.rememberedValue()
            if (pickerOpener == Composer.Companion.getEmpty()) {
                pickerOpener = StateSetterAction(showPicker, 7)
                composer.updateRememberedValue(pickerOpener)
            }
            val onCategoryClick = pickerOpener as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(977835503)
            val categoryStateChanged = composer.changedInstance(state)
            var categoryHandler = composer.rememberedValue()
            if (categoryStateChanged || categoryHandler == Composer.Companion.getEmpty()) {
                categoryHandler = InputChangeHandler(state, 8)
                composer.updateRememberedValue(categoryHandler)
            }
            val onCategoryChange = categoryHandler as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(977841593)
            val categorySaveInputsChanged = composer.changedInstance(repository) or composer.changedInstance(state)
            // onSave is compared by equality rather than identity, so an equal but new lambda
            // keeps the cached save action.
            val categorySaveChanged = categorySaveInputsChanged or composer.changed(onSave)
            var categorySaveHandler = composer.rememberedValue()
            if (categorySaveChanged || categorySaveHandler == Composer.Companion.getEmpty()) {
                categorySaveHandler = SaveClickAction(repository, state, onSave, 1)
                composer.updateRememberedValue(categorySaveHandler)
            }
            val categorySaveAction = categorySaveHandler as Function0<*>
            composer.endReplaceGroup()
            CategorySelectorKt.CategorySelectorWithHistory(categoryValue, suggestions, onCategoryClick, onCategoryChange, enabled, categorySaveAction, null, composer, 384)
            a_2.p(mediumSpacing, companion, composer, 6)
            val noteValue = state.note.getValue() as String
            val noteModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val defaults = OutlinedTextFieldDefaults.INSTANCE
            val focusedBorder = AppColors.primary
            // Unfocused border is onSurface at half alpha; focused border uses the primary color.
            val unfocusedBorder = Color.`copy_wmQWz5c$default`(AppColors.onSurface, 0.5f, 0.0f, 0.0f, 0.0f, 14, null)
            val colorCompanion = Color.Companion
            // Focused and unfocused container colors are both white, so the field background does
            // not change on focus.
            val colors = defaults.colors_0hiis_0(0L, 0L, 0L, 0L, colorCompanion.getWhite_0d7_KjU(),
                    colorCompanion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, null, focusedBorder, unfocusedBorder, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 221184,
                    432, 0, 0, 3072, 2147477455, 4095)
            composer.startReplaceGroup(977856805)
            val noteStateChanged = composer.changedInstance(state)
            var noteHandler = composer.rememberedValue()
            if (noteStateChanged || noteHandler == Composer.Companion.getEmpty()) {
                noteHandler = InputChangeHandler(state, 0)
                composer.updateRememberedValue(noteHandler)
            }
            val onNoteChange = noteHandler as Function1<*, *>
            composer.endReplaceGroup()
            OutlinedTextFieldKt.OutlinedTextField(noteValue, onNoteChange, noteModifier, false, false, null, AddScreenComposables.categoryLambda,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, colors,
                    composer, 1573248, 12582912, 0, 4063160)
            a_2.p(mediumSpacing, companion, composer, 6)
            // The date is held as a Number and read as a Long.
            val dateValue = (state.date.getValue() as Number).toLong()
            composer.startReplaceGroup(977894757)
            val dateStateChanged = composer.changedInstance(state)
            var dateHandler = composer.rememberedValue()
            if (dateStateChanged || dateHandler == Composer.Companion.getEmpty()) {
                dateHandler = InputChangeHandler(state, 1)
                composer.updateRememberedValue(dateHandler)
            }
            val onDateChange = dateHandler as Function1<*, *>
            composer.endReplaceGroup()
            AddTransactionContentKt.DateSelector(dateValue, onDateChange, composer, 0)
            a_2.p(largeSpacing, companion, composer, 6)
            val optionEnabled = state.optionEnabled.getValue() as Boolean
            composer.startReplaceGroup(977904290)
            val toggleInputsChanged = composer.changedInstance(state) or composer.changedInstance(transactionStore)
            val toggleChanged = toggleInputsChanged or composer.changedInstance(scope)
            var toggleHandler = composer.rememberedValue()
            if (toggleChanged || toggleHandler == Composer.Companion.getEmpty()) {
                // Rebuilt when state, transactionStore or scope is a new instance;
                // snackbarHostState is not compared, so the one captured at build time stays.
                toggleHandler = AddScreenEffectHandler(0, state, transactionStore, scope, snackbarHostState)
                composer.updateRememberedValue(toggleHandler)
            }
            val onOptionToggle = toggleHandler as Function1<*, *>
            composer.endReplaceGroup()
            val optionText = state.optionText.getValue() as String
            composer.startReplaceGroup(977924591)
            val optionTextStateChanged = composer.changedInstance(state)
            var optionTextHandler = composer.rememberedValue()
            if (optionTextStateChanged || optionTextHandler == Composer.Companion.getEmpty()) {
                optionTextHandler = InputChangeHandler(state, 2)
                composer.updateRememberedValue(optionTextHandler)
            }
            val onOptionTextChange = optionTextHandler as Function1<*, *>
            composer.endReplaceGroup()
            val optionTime = (state.optionTime.getValue() as Number).toLong()
            composer.startReplaceGroup(977929908)
            val optionTimeStateChanged = composer.changedInstance(state)
            var optionTimeHandler = composer.rememberedValue()
            if (optionTimeStateChanged || optionTimeHandler == Composer.Companion.getEmpty()) {
                optionTimeHandler = InputChangeHandler(state, 3)
                composer.updateRememberedValue(optionTimeHandler)
            }
            val onOptionTimeChange = optionTimeHandler as Function1<*, *>
            composer.endReplaceGroup()
            // OptionSection receives the raw amount text as well, exactly as typed and without
            // parsing.
            AddTransactionContentKt.OptionSection(optionEnabled, onOptionToggle, optionText, onOptionTextChange, optionTime, onOptionTimeChange, amountState.getValue() as String, composer,
                    0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(mediumSpacing)), composer, 6)
            // Closes the scrollable form column, so the save button below sits outside the scroll
            // and stays pinned under the fields.
            composer.endNode()
            composer.startReplaceGroup(-1991241884)
            // Same inputs as the category save action, but built with a different mode value, so
            // the two actions are cached separately.
            val saveChanged = composer.changedInstance(repository) or composer.changedInstance(state) or composer.changed(onSave)
            var saveHandler = composer.rememberedValue()
            if (saveChanged || saveHandler == Composer.Companion.getEmpty()) {
                saveHandler = SaveClickAction(repository, state, onSave, 0)
                composer.updateRememberedValue(saveHandler)
            }
            val onSaveClick = saveHandler as Function0<*>
            composer.endReplaceGroup()
            AddTransactionContentKt.SaveButton(enabled, onSaveClick, composer, 0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(mediumSpacing)), composer, 6)
            // Closes the main column; the dropdown emitted after it is the last child of the
            // top-start box, so it is laid over the form.
            composer.endNode()
            // Category picker drawn over the form
            val pickerVisible = showPicker.getValue() as Boolean
            // The category list is read on every recomposition, so changes to it redraw the
            // dropdown.
            val categories = categoryList.getValue() as List<*>
            composer.startReplaceGroup(652485451)
            val selectStateChanged = composer.changedInstance(state)
            var selectHandler = composer.rememberedValue()
            if (selectStateChanged || selectHandler == Composer.Companion.getEmpty()) {
                selectHandler = InputChangeHandler(state, 5)
                composer.updateRememberedValue(selectHandler)
            }
            val onCategorySelected = selectHandler as Function1<*, *>
            // As with the opener, the dismiss action is remembered once and keeps the first
            // showPicker instance.
            var dismissHandler = a_2.g(composer, 652487280)
            if (dismissHandler == Composer.Companion.getEmpty()) {
                dismissHandler = StateSetterAction(showPicker, 6)
                composer.updateRememberedValue(dismissHandler)
            }
            val onDismiss = dismissHandler as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(652489486)
            val addStateChanged = composer.changedInstance(state)
            var addHandler = composer.rememberedValue()
            if (addStateChanged || addHandler == Composer.Companion.getEmpty()) {
                addHandler = InputChangeHandler(state, 6)
                composer.updateRememberedValue(addHandler)
            }
            val onAddCategory = addHandler as Function1<*, *>
            composer.endReplaceGroup()
            CategoryDropdownKt.CategoryDropdown(pickerVisible, categories, onCategorySelected, onDismiss, onAddCategory, null,
                    composer, 3072)
            // Closes the outer box; the three endNode calls must pair with the three
            // startReusableNode calls or the node tree goes out of step.
            composer.endNode()
            // Ends the trace only when one is running, pairing with the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
