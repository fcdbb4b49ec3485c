/*
 * Caches membership status in the member_prefs SharedPreferences file and exposes it as a
 * StateFlow. The constructor reads four stored values, decides validity and seeds memberState.
 * saveMembership writes the same keys back with the current time, then pushes a new MemberInfo
 * into that flow, so collectors of memberFlow see each save. The plans list is built in memory and
 * never persisted.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 会员状态本地缓存（基于 SharedPreferences）
 */
public final class MemberStore {

    private static final String PREFS_NAME = "member_prefs";

    /**
     * Double-checked locking on the volatile instance: the first caller creates the store under
     * the class lock, and later callers return it without locking. Only the application context is
     * passed in, so the store does not hold an Activity.
     */
    public static MemberStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MemberStore.class) {
                if (instance == null) instance = new MemberStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    public final SharedPreferences prefs;
    public final Context appContext;

    public static volatile MemberStore instance;

    public final MutableStateFlow<MemberInfo> memberState;
    public final List<MemberProduct> plans;

    public MemberStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        appContext = context.getApplicationContext();
        int cachedType = prefs.getInt("member_type", 0);
        long cachedExpire = prefs.getLong("expire_time", 0);
        int cachedArchived = prefs.getInt("archived_count", 0);
        long cachedUpdate = prefs.getLong("last_verify_time", 0);

        // Type 4 is valid whatever the expiry, and any other positive type needs an expiry later
        // than now. Example: type 2 with expire_time 0 gives isValid false, and the MemberInfo
        // then reports type 0.
        boolean isValid = cachedType == 4 || (cachedType > 0 && cachedExpire > System.currentTimeMillis());

        MemberInfo mi = new MemberInfo(isValid, isValid ? cachedType : 0, cachedExpire, cachedArchived, cachedUpdate);
        this.memberState = StateFlowKt.MutableStateFlow(mi);
        // memberFlow is a read-only StateFlow view of memberState and reflects every later
        // setValue on it.
        this.memberFlow = FlowKt.asStateFlow(memberState);
        MemberProduct product = new MemberProduct(1, "月度会员", 3.0, null, null, 30, null);
        MemberProduct product2 = new MemberProduct(2, "季度会员", 6.0, Double.valueOf(9.0), "6.7折", 90, null);
        MemberProduct product3 = new MemberProduct(3, "年度会员", 18.0, Double.valueOf(36.0), "5折", 365, "推荐");
        MemberProduct product4 = new MemberProduct(4, "终身会员", 88.0, null, null, 36500, "最划算");
        this.plans = CollectionsKt.listOf(product, product2, product3, product4);
    }

    public final StateFlow<MemberInfo> memberFlow;

    /**
     * 保存会员状态到本地
     */
    public void saveMembership(int memberType, Long expireTime, int archivedCount) {
        long now = System.currentTimeMillis();
        // Uses the constructor's validity rule with a null expireTime treated as 0, so a null
        // expiry leaves only type 4 a member.
        boolean isMember = memberType == 4
                || (memberType > 0 && (expireTime != null ? expireTime.longValue() : 0L) > now);

        prefs.edit()
                .putInt("member_type", memberType)
                .putLong("expire_time", expireTime != null ? expireTime.longValue() : 0)
                .putInt("archived_count", archivedCount)
                .putLong("last_verify_time", now)
                .apply();

        // Unlike the constructor, memberType goes into the MemberInfo as given even when isMember
        // is false.
        long expire = expireTime != null ? expireTime.longValue() : 0;
        MemberInfo memberInfo = new MemberInfo(isMember, memberType, expire, archivedCount, now);
        this.memberState.setValue(memberInfo);
    }
}
