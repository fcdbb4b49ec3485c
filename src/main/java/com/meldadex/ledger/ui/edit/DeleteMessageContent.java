/*
 * Draws the fixed confirmation text of the delete dialog with one Text call. It captures nothing,
 * so one shared instance serves every composition.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless text of the delete confirmation dialog (EditComposableSingletons.deleteMessageLambda).
 */
public final class DeleteMessageContent implements Function2 {

    public static final DeleteMessageContent INSTANCE = new DeleteMessageContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits equal to 2 mean the caller reports no changed input. If the composer
        // also allows skipping, the group is skipped and the text from the last composition stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g("确定要删除这条账目吗？此操作不可撤销。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
