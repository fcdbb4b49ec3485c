/*
 * Moves an announcement pager on after the current announcement has been handled. invoke records
 * the announcement through AnnouncementManager.recordShown with its msgId and frequency. It then
 * either moves pageIndex to the next entry of the items list or, on the last page, hides the
 * dialog through visible. Every kind value runs the same steps, so kind does not change the
 * outcome.
 */
package com.meldadex.ledger.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.data.Announcement;
import com.meldadex.ledger.data.AnnouncementManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnnouncementAdvance implements Function0 {
    public final int kind;
    public final AnnouncementManager repository;
    public final Announcement announcement;
    public final MutableIntState pageIndex;
    public final MutableState items;
    public final MutableState visible;

    /**
     * items must hold a List, since invoke casts its value. visible receives Boolean.FALSE when
     * the pages run out.
     */
    public AnnouncementAdvance(AnnouncementManager announcementRepository, Announcement announcement, MutableIntState pageIndex, MutableState items, MutableState visible, int kind) {
        this.kind = kind;
        this.repository = announcementRepository;
        this.announcement = announcement;
        this.pageIndex = pageIndex;
        this.items = items;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AnnouncementManager announcementRepository = this.repository;
                Announcement announcement = this.announcement;
                String msgId = announcement.getMsgId();
                String frequency = announcement.getFrequency();
                // Recording happens before the page moves, so the announcement counts as shown
                // even when it is the last one and the dialog closes.
                announcementRepository.recordShown(msgId, frequency);
                MutableIntState mutableIntState = this.pageIndex;
                // Example: with 3 items, index 0 becomes 1 and 1 becomes 2. At index 2 the check 2
                // < 2 fails and visible is set false. With an empty list the bound is -1, so any
                // index hides the dialog.
                if (mutableIntState.getIntValue() < ((List) this.items.getValue()).size() - 1) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                } else {
                    this.visible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                // Same steps as kind 0.
                AnnouncementManager announcementRepository2 = this.repository;
                Announcement announcement2 = this.announcement;
                String msgId2 = announcement2.getMsgId();
                String frequency2 = announcement2.getFrequency();
                announcementRepository2.recordShown(msgId2, frequency2);
                MutableIntState mutableIntState2 = this.pageIndex;
                if (mutableIntState2.getIntValue() < ((List) this.items.getValue()).size() - 1) {
                    mutableIntState2.setIntValue(mutableIntState2.getIntValue() + 1);
                } else {
                    this.visible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                AnnouncementManager announcementRepository3 = this.repository;
                Announcement announcement3 = this.announcement;
                String msgId3 = announcement3.getMsgId();
                String frequency3 = announcement3.getFrequency();
                announcementRepository3.recordShown(msgId3, frequency3);
                MutableIntState mutableIntState3 = this.pageIndex;
                if (mutableIntState3.getIntValue() < ((List) this.items.getValue()).size() - 1) {
                    mutableIntState3.setIntValue(mutableIntState3.getIntValue() + 1);
                } else {
                    this.visible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
