/*
 * Holds one ViewModelProvider.Factory that maps six ViewModel classes to initializer functions.
 * Home and add-transaction use NavTransitionLambda kinds 28 and 29, and the other four use
 * ProjectionFunction kinds 0 to 3. Each initializer receives the CreationExtras of the request.
 * Asking the built factory for a class that is not registered fails with an exception.
 */
package com.meldadex.ledger.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import app.navigation.NavTransitionLambda;

import com.meldadex.ledger.ui.add.AddTransactionViewModel;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.home.HomeViewModel;
import com.meldadex.ledger.ui.profile.ProfileStateViewModel;
import com.meldadex.ledger.ui.profile.ProfileViewModel;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import kotlin.jvm.internal.Reflection;

/**
 * ViewModel 工厂注册表
 */
public abstract class ViewModelFactories {
    public static final ViewModelProvider.Factory factories;

    static {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        NavTransitionLambda homeInitializer = new NavTransitionLambda(28);
        // Reflection.getOrCreateKotlinClass turns each Java class into the KClass key that
        // addInitializer expects.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(HomeViewModel.class), homeInitializer);
        NavTransitionLambda addInitializer = new NavTransitionLambda(29);
        builder.addInitializer(Reflection.getOrCreateKotlinClass(AddTransactionViewModel.class), addInitializer);
        ProjectionFunction editInitializer = new ProjectionFunction(0);
        // The kind numbers are what tie each class to its constructor. Changing one here or in
        // ProjectionFunction's switch breaks that match, and the factory would return the wrong
        // ViewModel type.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(EditTransactionViewModel.class), editInitializer);
        ProjectionFunction statsInitializer = new ProjectionFunction(1);
        builder.addInitializer(Reflection.getOrCreateKotlinClass(StatsViewModel.class), statsInitializer);
        ProjectionFunction profileInitializer = new ProjectionFunction(2);
        builder.addInitializer(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), profileInitializer);
        ProjectionFunction profileStateInitializer = new ProjectionFunction(3);
        builder.addInitializer(Reflection.getOrCreateKotlinClass(ProfileStateViewModel.class), profileStateInitializer);
        // The registry is built once in this static block.
        factories = builder.build();
    }
}
