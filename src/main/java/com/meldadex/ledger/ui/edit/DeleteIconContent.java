package com.meldadex.ledger.ui.edit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless delete icon of the top bar (EditComposableSingletons.deleteIconLambda). The tint comes
 * from the surrounding content colour.
 */
public final class DeleteIconContent implements Function2 {

    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Mask 12: modifier and tint take their defaults.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), "删除", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
