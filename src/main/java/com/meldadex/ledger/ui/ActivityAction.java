/*
 * The type of target must match kind, because each branch casts it unchecked. It is a Context for
 * kinds 0 and 1 and a MutableIntState for any other kind.
 */
package com.meldadex.ledger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按 kind 分派的无参回调：关闭当前 Activity / 打开系统分享面板 / 将整数状态值除以 100
 */
public final class ActivityAction implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Context context = (Context) this.target;
                // A Context that is not an Activity, such as the application context, leaves
                // nothing to finish, and the call does nothing.
                Activity act = context instanceof Activity ? (Activity) context : null;
                if (act != null) {
                    act.finish();
                }
                return Unit.INSTANCE;
            case 1:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "推荐一款好用的记账App - 拆拆记账\n\n🚫 无广告，纯净记账体验\n⚡ 快速记账、智能分摊、数据分析\n☁️ 云端同步，换机不丢数据\n\n下载体验：https://app-download.example/download.html"
                );
                Intent chooser = Intent.createChooser(shareIntent, "分享到");
                ((Context) this.target).startActivity(chooser);
                return Unit.INSTANCE;
            default:
                // Example: an int state of 250 returns 2.5f. This branch returns a boxed Float,
                // not Unit.
                return ((MutableIntState)this.target).getIntValue() / 100.0f;
        }
    }
}
