/*
 * Turns drag events into a new slider offset. Each event is consumed, the drag amount is
 * subtracted from the current offset, and the result is clamped to the minimum and maximum before
 * it goes to the value-change callback. All four inputs are read through State when the event
 * arrives, so the handler always uses the latest values and callback.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SliderDragHandler implements Function2<PointerInputChange, Float, Unit> {
    public final State $currentOffset;
    public final State $maxOffset;
    public final State $minOffset;
    public final State $onValueChange;

    public SliderDragHandler(State currentOffset, State minOffset, State maxOffset, State onValueChange) {
        this.$currentOffset = currentOffset;
        this.$minOffset = minOffset;
        this.$maxOffset = maxOffset;
        this.$onValueChange = onValueChange;
    }

    @Override
    public final Unit invoke(PointerInputChange change, Float dragAmount) {
        invoke(change, dragAmount.floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PointerInputChange pointerInputChange, float dragAmount) {
        float clamped;
        // Consuming the change stops other pointer handlers from acting on the same movement.
        pointerInputChange.consume();
        // Example: offset 40, drag 15 and range 0 to 100 give 25, while a drag of -80 gives 120,
        // clamped to 100; coerceIn throws if the minimum exceeds the maximum.
        clamped = RangesKt.coerceIn(((Number) this.$currentOffset.getValue()).floatValue() - dragAmount, ((Number) this.$minOffset.getValue()).floatValue(), ((Number) this.$maxOffset.getValue()).floatValue());
        ((Function1) this.$onValueChange.getValue()).invoke(Float.valueOf(clamped));
    }
}
