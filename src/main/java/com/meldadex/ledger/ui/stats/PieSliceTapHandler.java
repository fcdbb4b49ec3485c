/*
 * Maps a tap on a pie chart to a slice and toggles that slice as the selection. The tap is
 * measured from the centre of a square of the given diameter, and taps outside the circle are
 * ignored. Each slice is a (start, end) pair of angles in degrees. The first slice whose span
 * holds the tap angle is selected, or deselected if it already was.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PieSliceTapHandler implements Function2<Float, Float, Unit> {
    public final float $diameter;
    public final MutableIntState $selectedIndex;
    public final List $sliceRanges;

    public PieSliceTapHandler(float diameter, List sliceRanges, MutableIntState selectedIndex) {
        this.$diameter = diameter;
        this.$sliceRanges = sliceRanges;
        this.$selectedIndex = selectedIndex;
    }

    @Override
    public final Unit invoke(Float x, Float y) {
        float radius = this.$diameter / 2.0f;
        float dx = x - radius;
        float dy = y - radius;
        // Example: diameter 200 gives radius 100, and a tap at (150, 100) lies 50 from the centre,
        // so it counts, with angle 0.
        if (((float) Math.sqrt((dy * dy) + (dx * dx))) <= radius) {
            // Tap angle normalised to [-90, 270)
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (angle < -90.0f) {
                angle += 360.0f;
            }
            int i = 0;
            for (Object item : this.$sliceRanges) {
                int next = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Pair pair = (Pair) item;
                float start = ((Number) pair.component1()).floatValue();
                float end = ((Number) pair.component2()).floatValue();
                // A start greater than the angle lifts the angle by a full turn, and an end below
                // its start is lifted too, so a slice crossing the wrap stays one range: for (250,
                // 20), a tap at 10 becomes 370 inside [250, 380).
                float wrappedAngle = angle < start ? angle + 360.0f : angle;
                if (end < start) {
                    end += 360.0f;
                }
                if (wrappedAngle >= start && wrappedAngle < end) {
                    // Tapping the slice that is already selected stores -1, which means no
                    // selection; when no slice matches, the selection is left as it was.
                    this.$selectedIndex.setIntValue(this.$selectedIndex.getIntValue() == i ? -1 : i);
                    return Unit.INSTANCE;
                }
                i = next;
            }
        }
        return Unit.INSTANCE;
    }
}
