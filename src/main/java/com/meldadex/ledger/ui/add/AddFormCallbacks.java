/*
 * Routes single-argument callbacks from the add-transaction form into an AddTransactionViewModel,
 * and $phase, set at construction, picks which field an invocation writes. Phases 0 to 5 cast the
 * argument to String or Long and store it in the matching view-model state. Phase 6 adds a custom
 * category through the repository. Phase 7 filters amount text. Any other phase writes the
 * category, as phase 5 does. Each instance serves one field, and the argument's type must suit its
 * phase or the cast throws.
 */
package com.meldadex.ledger.ui.add;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddFormCallbacks implements Function1 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 7 falls to the default branch, which
     * writes the category.
     */
    public final int $phase;
    public final AddTransactionViewModel $viewModel;

    public AddFormCallbacks(AddTransactionViewModel viewModel, int phase) {
        this.$phase = phase;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch ($phase) {
            case 0:
                this.$viewModel.getNote().setValue((String) obj);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.getAllocationStartMillis().setValue((Long) obj);
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.getAllocationDaysInput().setValue((String) obj);
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.getDateMillis().setValue((Long) obj);
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.getType().setValue((String) obj);
                return Unit.INSTANCE;
            case 5:
                this.$viewModel.getCategory().setValue((String) obj);
                return Unit.INSTANCE;
            case 6:
                // Unlike the other phases, this one returns whatever addCustomCategory returns
                // rather than Unit.
                return this.$viewModel.getRepository().addCustomCategory((String) obj);
            case 7: {
                String raw = (String) obj;
                AddTransactionViewModel viewModel = this.$viewModel;
                // Only digits and decimal points are accepted, with at most one point
                for (int i = 0; i < raw.length(); i++) {
                    char ch = raw.charAt(i);
                    // Character.isDigit also accepts non-ASCII Unicode digits, so those pass this
                    // check as well.
                    if (!Character.isDigit(ch) && ch != '.') {
                        return Unit.INSTANCE;
                    }
                }
                // The points are counted in a second pass, after every other character has already
                // been accepted. For example, "12.5" has one point and is stored, while "1.2.3"
                // has three, is dropped, and the previous amount stays.
                int dotCount = 0;
                for (int i = 0; i < raw.length(); i++) {
                    if (raw.charAt(i) == '.') {
                        dotCount++;
                    }
                }
                // An empty string passes both checks, so clearing the field is stored. Accepting
                // input also clears the amount error flag.
                if (dotCount <= 1) {
                    viewModel.getAmountInput().setValue(raw);
                    viewModel.getShowAmountError().setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default:
                this.$viewModel.getCategory().setValue((String) obj);
                return Unit.INSTANCE;
        }
    }
}
