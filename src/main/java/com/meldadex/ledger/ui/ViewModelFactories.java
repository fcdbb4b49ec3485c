package com.meldadex.ledger.ui;

import app.navigation.NavTransitionLambda;

import com.meldadex.ledger.ui.add.AddTransactionViewModel;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.home.HomeViewModel;
import com.meldadex.ledger.ui.profile.ProfileStateViewModel;
import com.meldadex.ledger.ui.profile.ProfileViewModel;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.internal.Reflection;

/**
 * ViewModel 工厂注册表
 */
public abstract class ViewModelFactories {
    public static final D.d factories;

    static {
        // Each entry maps a Kotlin class to the initializer that builds it. The ProjectionFunction
        // kinds must match the cases that construct the same class.
        D.e_2 builder = new D.e_2(0);
        NavTransitionLambda homeInitializer = new NavTransitionLambda(28);
        builder.a(Reflection.getOrCreateKotlinClass(HomeViewModel.class), homeInitializer);
        NavTransitionLambda addInitializer = new NavTransitionLambda(29);
        builder.a(Reflection.getOrCreateKotlinClass(AddTransactionViewModel.class), addInitializer);
        ProjectionFunction editInitializer = new ProjectionFunction(0);
        builder.a(Reflection.getOrCreateKotlinClass(EditTransactionViewModel.class), editInitializer);
        ProjectionFunction statsInitializer = new ProjectionFunction(1);
        builder.a(Reflection.getOrCreateKotlinClass(StatsViewModel.class), statsInitializer);
        ProjectionFunction profileInitializer = new ProjectionFunction(2);
        builder.a(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), profileInitializer);
        ProjectionFunction profileStateInitializer = new ProjectionFunction(3);
        builder.a(Reflection.getOrCreateKotlinClass(ProfileStateViewModel.class), profileStateInitializer);
        // The registry is built once in this static block. The collected initializers are copied
        // into a fresh array for D.d.
        Collection collection = builder.a.values();
        D.g_2[] initializers = (D.g_2[]) collection.toArray(new D.g_2[0]);
        factories = new D.d(Arrays.copyOf(initializers, initializers.length));
    }
}
