/*
 * Remembers the categories a user picked: the last one, and up to ten recent ones with the newest
 * first. Both are kept in the category_history preferences and mirrored in state flows. The list
 * is stored as one string joined with "|" and split back when the store is built. recordCategory
 * writes preferences first and then updates the flows.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 最近使用分类存储
 */
public final class RecentCategoriesStore {

    public static RecentCategoriesStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RecentCategoriesStore.class) {
                if (instance == null) instance = new RecentCategoriesStore(context.getApplicationContext());
            }
        }
        return instance;
    }
    public static volatile RecentCategoriesStore instance;

    public final SharedPreferences prefs;
    public final MutableStateFlow<List<String>> recentCategoriesState;
    public final StateFlow<List<String>> recentCategoriesFlow;
    public final MutableStateFlow<String> lastCategoryState;

    public RecentCategoriesStore(Context context) {
        super();
        prefs = context.getSharedPreferences("category_history", Context.MODE_PRIVATE);
        String storedCategories = prefs.getString("recent_categories", "");
        // Guards against a null stored string, so the blank check below has a value to test.
        String storedValue = storedCategories == null ? "" : storedCategories;
        Iterable loadRecentCategories;
        if (StringsKt.isBlank(storedValue)) {
            loadRecentCategories = CollectionsKt.emptyList();
        } else {
            // Splits on "|" with no limit, so every piece is kept.
            Iterable splitValue = StringsKt.split(
                    storedValue, new String[]{"|"}, false, 0
            );
            Collection category = new ArrayList();
            Iterator it = splitValue.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                String each = (String) item;
                // Blank pieces are dropped, so "Food||Rent" loads as Food and Rent.
                if (!StringsKt.isBlank(each)) {
                    category.add(item);
                }
            }
            loadRecentCategories = (List) category;
        }

        recentCategoriesState = StateFlowKt.MutableStateFlow((List<String>) loadRecentCategories);
        recentCategoriesFlow = FlowKt.asStateFlow(recentCategoriesState);

        String lastCategory = prefs.getString("last_category", "");
        lastCategoryState = StateFlowKt.MutableStateFlow(lastCategory != null ? lastCategory : "");
    }

    public final void recordCategory(String category) {
        // A blank category changes neither the last category nor the list.
        if (StringsKt.isBlank(category)) {
            return;
        }

        // save last category
        prefs.edit().putString("last_category", category).apply();
        lastCategoryState.setValue(category);

        // update recent categories
        int maxRecent = 10;
        MutableStateFlow<List<String>> value = recentCategoriesState;
        // Works on a copy, so the list held by the state is never changed in place.
        List current = CollectionsKt.toMutableList((Collection) value.getValue());

        //移除并插到队列首位
        if (current.contains(category)) {
            // Removing an existing entry before inserting keeps the list free of duplicates;
            // recording B on [A, B, C] gives [B, A, C].
            current.remove(category);
        }
        current.add(0, category);
        // Keeps the first ten, so an eleventh distinct category pushes out the oldest.
        List recentCategory = CollectionsKt.take(current, maxRecent);

        // 保存到SharedPreferences
        String saveCategory = CollectionsKt.joinToString(recentCategory, "|", "", "", -1, "...", null);
        // Stored joined with "|" and with no length limit, which matches how the constructor
        // splits it.
        prefs.edit().putString("recent_categories", saveCategory).apply();

        recentCategoriesState.setValue(recentCategory);
    }
}
