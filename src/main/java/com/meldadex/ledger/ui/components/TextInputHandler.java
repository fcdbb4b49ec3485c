/*
 * Filters text input by kind before storing it: kind 0 accepts any string, kind 1 accepts up to 20
 * characters, and any other kind accepts at most six digits. Accepted text goes to textState and
 * clears flagState, to false for kind 1 and to null otherwise. Rejected text leaves both states
 * unchanged.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 通用文本输入处理lambda
public final class TextInputHandler implements Function1 {
    private final MutableState textState;
    private final MutableState flagState;
    private final int kind;

    public TextInputHandler(MutableState textState, MutableState flagState, int kind) {
        this.kind = kind;
        this.textState = textState;
        this.flagState = flagState;
    }

    @Override
    public Object invoke(Object o) {
        String str = (String) o;
        // The default label sits before case 0, but Java matches by value, so kind 0 still reaches
        // case 0.
        switch (kind) {
            case 1: {
                // Longer input is dropped whole, not truncated: a 21-character string leaves the
                // old text in place.
                if (str.length() <= 20) {
                    this.textState.setValue(str);
                    this.flagState.setValue(false);
                }
                break;
            }
            default: {
                // Example: "123456" is stored, while "1234567" and "12a" are dropped. An empty
                // string passes because the loop finds no non-digit. Character.isDigit also
                // accepts non-ASCII Unicode digits.
                if (str.length() <= 6) {
                    boolean isNumber = true;
                    for (int i = 0; i < str.length(); i++) {
                        if (!Character.isDigit(str.charAt(i))) {
                            isNumber = false;
                            break;
                        }
                    }
                    if (isNumber) {
                        this.textState.setValue(str);
                        this.flagState.setValue(null);
                    }
                }
                break;
            }
            case 0: {
                // There is no length or content check in this branch; a null value is stored as
                // is, whereas the other branches would throw on length().
                this.textState.setValue(str);
                this.flagState.setValue(null);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
