/*
 * Routes edit-screen input callbacks into the view model's state, with kind selecting which field
 * a value goes to. Most kinds store the value as is. Kind 6 records a category in the repository
 * and returns that call's result, not Unit. Any kind beyond 7 filters the amount text before
 * storing it and clears the amount error.
 */
package com.meldadex.ledger.ui.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FieldInputHandler implements Function1 {
    /**
     * It selects both the expected argument type (String or Long) and the target field, so a
     * mismatched value throws a ClassCastException.
     */
    public final int kind;
    public final EditTransactionViewModel viewModel;

    public FieldInputHandler(EditTransactionViewModel editTransactionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = editTransactionViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String category = (String) obj;
                this.viewModel.categoryInput.setValue(category);
                return Unit.INSTANCE;
            case 1:
                String name = (String) obj;
                this.viewModel.nameInput.setValue(name);
                return Unit.INSTANCE;
            case 2:
                Long date = (Long) obj;
                this.viewModel.dateInput.setValue(date);
                return Unit.INSTANCE;
            case 3:
                String days = (String) obj;
                this.viewModel.allocationDaysInput.setValue(days);
                return Unit.INSTANCE;
            case 4:
                Long startDate = (Long) obj;
                this.viewModel.allocationStartDate.setValue(startDate);
                return Unit.INSTANCE;
            case 5:
                String pickedCategory = (String) obj;
                this.viewModel.categoryInput.setValue(pickedCategory);
                return Unit.INSTANCE;
            // Kinds 0 and 5 both write categoryInput, for typed and for picked categories.
            case 6:
                String usedCategory = (String) obj;
                // No field in the view model changes here; only the repository records the
                // category.
                return this.viewModel.repository.recordCategory(usedCategory);
            case 7:
                String type = (String) obj;
                this.viewModel.typeInput.setValue(type);
                return Unit.INSTANCE;
            default:
                String input = (String) obj;
                EditTransactionViewModel editTransactionViewModel = this.viewModel;
                // Accept only digits with at most one decimal point
                int i = 0;
                // The loop scans every character, and on the first one that is neither a digit nor
                // '.', it returns and leaves amountInput and amountError unchanged.
                while (true) {
                    if (i < input.length()) {
                        char charAt = input.charAt(i);
                        // Character.isDigit also accepts non-ASCII Unicode digits, so those pass
                        // this check too.
                        if (Character.isDigit(charAt) || charAt == '.') {
                            i++;
                            continue;
                        }
                    } else {
                        // Only once every character has passed are the dots counted: "12.5" has
                        // one and is accepted, while "1.2.3" has two and is rejected.
                        int count = 0;
                        for (int j = 0; j < input.length(); j++) {
                            if (input.charAt(j) == '.') {
                                count++;
                            }
                        }
                        // An empty string passes both checks with zero dots, so it empties
                        // amountInput and clears the error.
                        if (count <= 1) {
                            editTransactionViewModel.amountInput.setValue(input);
                            editTransactionViewModel.amountError.setValue(Boolean.FALSE);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
