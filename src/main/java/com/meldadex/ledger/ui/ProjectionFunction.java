/*
 * One Function1 class whose kind picks a projection. Kinds 0 to 3 build ViewModels from
 * CreationExtras, 4 and 5 negate an Integer, 6 returns its String argument, 7 and 8 set a
 * semantics content description, 9 to 16 read a Transaction field, and the rest unbox a Boolean
 * and return Unit. ViewModelFactories registers kinds 0 to 3 as initializers.
 */
package com.meldadex.ledger.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.meldadex.ledger.MeldadexApplication;
import com.meldadex.ledger.data.entity.Transaction;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.profile.ProfileStateViewModel;
import com.meldadex.ledger.ui.profile.ProfileViewModel;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProjectionFunction implements Function1 {
    public final int kind;

    public ProjectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                CreationExtras extras = (CreationExtras) obj;
                // The application object must be a MeldadexApplication. Otherwise the casts throw ClassCastException.
                return new EditTransactionViewModel(((MeldadexApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository(), SavedStateHandleSupport.createSavedStateHandle(extras), ((MeldadexApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).syncManager.getValue());
            case 1:
                // Kinds 1 to 3 take only the application's repository.
                return new StatsViewModel(((MeldadexApplication) ((CreationExtras) obj).get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository());
            case 2:
                return new ProfileViewModel(((MeldadexApplication) ((CreationExtras) obj).get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository());
            case 3:
                return new ProfileStateViewModel(((MeldadexApplication) ((CreationExtras) obj).get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository());
            case 4:
                // Example: 5 maps to -5. Integer.MIN_VALUE overflows back to itself.
                return -((Integer) obj).intValue();
            case 5:
                return -((Integer) obj).intValue();
            case 6:
                return (String) obj;
            case 7:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, "Select Start Date");
                return Unit.INSTANCE;
            case 8:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, "Select End Date");
                return Unit.INSTANCE;
            case 9:
                // The odd kinds 9, 11, 13 and 15 return date, name, amount and isAllocated, and
                // each even kind from 10 to 16 returns createdAt.
                return ((Transaction) obj).getDate();
            case 10:
                return ((Transaction) obj).getCreatedAt();
            case 11:
                return ((Transaction) obj).getName();
            case 12:
                return ((Transaction) obj).getCreatedAt();
            case 13:
                return ((Transaction) obj).getAmount();
            case 14:
                return ((Transaction) obj).getCreatedAt();
            case 15:
                return ((Transaction) obj).isAllocated();
            case 16:
                return ((Transaction) obj).getCreatedAt();
            case 17:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 18:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
