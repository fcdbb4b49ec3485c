package app.ledger.db

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column as TableColumn
import androidx.room.util.TableInfo.ForeignKey as TableForeignKey
import androidx.room.util.TableInfo.Index as TableIndex
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meldadex.ledger.ui.home.HomeViewModel
import com.meldadex.ledger.ui.profile.LedgerExporter
import com.meldadex.ledger.ui.stats.StatsViewModel
import java.io.Serializable
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

open class TaskDispatcher {
    /**
     * Fixed at construction; the date-range methods read it to choose which view model type target
     * is cast to.
     */
    val kind: Int
    /**
     * Mutable and untyped; every method casts it, so a target of the wrong type fails with
     * ClassCastException at the call, not here.
     */
    var target: Any? = null

    /**
     * Stores both values as given, with no check that the kind and the target type agree.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    constructor(context: Context) {
        // Stores the application context rather than the given one, so this object keeps no
        // reference to the caller's own context.
        kind = 9
        target = context.applicationContext
    }

    constructor(i: Int) {
        kind = i
        // Kind 8 returns early with target still null; any other value gets an empty
        // CopyOnWriteArrayList as target.
        when (i) {
            8 -> return
            else -> {
                target = CopyOnWriteArrayList<Any>()
                HashMap<Any, Any>()
            }
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 4
        // The provider is built from all three arguments here, so its store, factory and extras
        // are fixed for this object's life.
        target = ViewModelProvider(store, factory, extras)
    }

    /**
     * Maps the code to a readable name for logging, with an empty name for any code not listed,
     * then always forwards the raw code to the receiver held in target.
     */
    fun reportInstallResult(resultCode: Int, cause: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the not-found, IO and parse results are logged as errors; for these three, cause
        // must be a Throwable or null, because it is cast before logging. Every other code,
        // including unknown ones, is passed on silently.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", resultName, cause as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    fun hideKeyboard() {
        (target as View?)?.let {
            val inputMethodManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun requestFocusSafely() {
        // Returns at once when target is null, so nothing is posted.
        val view = target as View? ?: return
        // A view in edit mode or one that edits text takes focus itself; any other view defers to
        // whatever already has focus in its hierarchy.
        val focusCandidate = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        // When nothing in the hierarchy holds focus, the root's content view is used instead, and
        // it can be null too.
        val focusView = focusCandidate ?: view.rootView.findViewById<View>(android.R.id.content)
        // The keyboard is requested only if the chosen view's window has focus; the request is
        // posted to that view's queue rather than run in this call.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post { (focusView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focusView, 0) }
        }
    }

    fun selectLast30Days() {
        // Only kind 6 takes the HomeViewModel branch; every other kind assumes target is a
        // StatsViewModel.
        when (kind) {
            6 -> {
                val homeViewModel = target as HomeViewModel
                // The range comes from HomeViewModel.defaultDateRange, and the label written with
                // it is a fixed literal.
                homeViewModel.dateRangeInput.value = HomeViewModel.defaultDateRange()
                homeViewModel.rangeLabelInput.value = "近30天"
            }
            else -> {
                val statsViewModel = target as StatsViewModel
                val defaultDateRange = LedgerExporter.defaultDateRange()
                // The whole uiState is replaced with a copy in which only the start, end and label
                // change; reload runs only after that copy is set.
                statsViewModel.uiState.value = statsViewModel.uiState.value.copy(startDate = defaultDateRange.first, endDate = defaultDateRange.second, dateRangeLabel = "近30天")
                statsViewModel.reload()
            }
        }
    }

    fun selectThisMonth() {
        when (kind) {
            6 -> {
                val homeViewModel = target as HomeViewModel
                // Calendar.getInstance uses the device's default time zone and locale, so both
                // bounds are local-time instants.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // Start of month at local midnight, for example March 15 becomes March 1
                // 00:00:00.000.
                val timeInMillis = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                // Adding one month and then subtracting one millisecond gives the last instant of
                // the same month, March 31 23:59:59.999 in the example, so the range is inclusive
                // at both ends.
                calendar.add(Calendar.MILLISECOND, -1)
                val timeInMillis2 = calendar.timeInMillis
                homeViewModel.dateRangeInput.value = timeInMillis to timeInMillis2
                homeViewModel.rangeLabelInput.value = "本月"
            }
            else -> {
                val statsViewModel = target as StatsViewModel
                val calendar2 = Calendar.getInstance()
                calendar2.set(Calendar.DAY_OF_MONTH, 1)
                calendar2.set(Calendar.HOUR_OF_DAY, 0)
                calendar2.set(Calendar.MINUTE, 0)
                calendar2.set(Calendar.SECOND, 0)
                calendar2.set(Calendar.MILLISECOND, 0)
                val timeInMillis3 = calendar2.timeInMillis
                calendar2.add(Calendar.MONTH, 1)
                calendar2.add(Calendar.MILLISECOND, -1)
                val timeInMillis4 = calendar2.timeInMillis
                // Packed into a pair so the copy below takes first as start and second as end.
                val monthRange = timeInMillis3 to timeInMillis4
                statsViewModel.uiState.value = statsViewModel.uiState.value.copy(startDate = monthRange.first, endDate = monthRange.second, dateRangeLabel = "本月")
                statsViewModel.reload()
            }
        }
    }

    fun selectThisQuarter() {
        when (kind) {
            6 -> {
                val homeViewModel = target as HomeViewModel
                val calendar = Calendar.getInstance()
                // Integer division rounds the zero-based month down to its quarter's first month:
                // August is 7, and 7 / 3 * 3 = 6, which is July.
                calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) / 3) * 3)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeInMillis = calendar.timeInMillis
                // From July 1 00:00:00.000, adding three months reaches October 1, and the minus
                // one millisecond gives September 30 23:59:59.999.
                calendar.add(Calendar.MONTH, 3)
                calendar.add(Calendar.MILLISECOND, -1)
                val timeInMillis2 = calendar.timeInMillis
                homeViewModel.dateRangeInput.value = timeInMillis to timeInMillis2
                homeViewModel.rangeLabelInput.value = "本季度"
            }
            else -> {
                val statsViewModel = target as StatsViewModel
                val calendar2 = Calendar.getInstance()
                // Same quarter rounding as the other branch, for example May is 4, and 4 / 3 * 3 =
                // 3, which is April.
                calendar2.set(Calendar.MONTH, (calendar2.get(Calendar.MONTH) / 3) * 3)
                calendar2.set(Calendar.DAY_OF_MONTH, 1)
                calendar2.set(Calendar.HOUR_OF_DAY, 0)
                calendar2.set(Calendar.MINUTE, 0)
                calendar2.set(Calendar.SECOND, 0)
                calendar2.set(Calendar.MILLISECOND, 0)
                val timeInMillis3 = calendar2.timeInMillis
                calendar2.add(Calendar.MONTH, 3)
                calendar2.add(Calendar.MILLISECOND, -1)
                val timeInMillis4 = calendar2.timeInMillis
                statsViewModel.uiState.value = statsViewModel.uiState.value.copy(startDate = timeInMillis3, endDate = timeInMillis4, dateRangeLabel = "本季度")
                statsViewModel.reload()
            }
        }
    }

    fun selectThisWeek() {
        when (kind) {
            6 -> {
                val homeViewModel = target as HomeViewModel
                val calendar = Calendar.getInstance()
                // Setting the first day before the weekday makes Monday open the week, so Monday
                // is the week's lower bound.
                calendar.firstDayOfWeek = Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeInMillis = calendar.timeInMillis
                // Adding seven days to Monday midnight and subtracting one millisecond gives the
                // following Sunday at 23:59:59.999.
                calendar.add(Calendar.DAY_OF_WEEK, 7)
                calendar.add(Calendar.MILLISECOND, -1)
                val timeInMillis2 = calendar.timeInMillis
                homeViewModel.dateRangeInput.value = timeInMillis to timeInMillis2
                homeViewModel.rangeLabelInput.value = "本周"
            }
            else -> {
                val statsViewModel = target as StatsViewModel
                val calendar2 = Calendar.getInstance()
                // As in the other branch, the week is counted from Monday, so the range runs
                // Monday 00:00:00.000 through Sunday 23:59:59.999.
                calendar2.firstDayOfWeek = Calendar.MONDAY
                calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                calendar2.set(Calendar.HOUR_OF_DAY, 0)
                calendar2.set(Calendar.MINUTE, 0)
                calendar2.set(Calendar.SECOND, 0)
                calendar2.set(Calendar.MILLISECOND, 0)
                val timeInMillis3 = calendar2.timeInMillis
                calendar2.add(Calendar.DAY_OF_WEEK, 7)
                calendar2.add(Calendar.MILLISECOND, -1)
                val timeInMillis4 = calendar2.timeInMillis
                statsViewModel.uiState.value = statsViewModel.uiState.value.copy(startDate = timeInMillis3, endDate = timeInMillis4, dateRangeLabel = "本周")
                statsViewModel.reload()
            }
        }
    }

    companion object {
        @JvmStatic
        fun validateTransactionsTable(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            // The expected layout: the arguments give name, declared type, not-null flag, primary
            // key position, default value and origin, so only id has key position 1 and only note
            // and cloudLocalId may be null.
            val map = HashMap<String, TableColumn>(13)
            map["id"] = TableColumn("id", "INTEGER", true, 1, null, 1)
            map["userId"] = TableColumn("userId", "INTEGER", true, 0, null, 1)
            map["name"] = TableColumn("name", "TEXT", true, 0, null, 1)
            map["amount"] = TableColumn("amount", "REAL", true, 0, null, 1)
            map["type"] = TableColumn("type", "TEXT", true, 0, null, 1)
            map["category"] = TableColumn("category", "TEXT", true, 0, null, 1)
            map["note"] = TableColumn("note", "TEXT", false, 0, null, 1)
            map["date"] = TableColumn("date", "INTEGER", true, 0, null, 1)
            map["createdAt"] = TableColumn("createdAt", "INTEGER", true, 0, null, 1)
            map["isAllocated"] = TableColumn("isAllocated", "INTEGER", true, 0, null, 1)
            map["allocationDays"] = TableColumn("allocationDays", "INTEGER", true, 0, null, 1)
            map["allocationStartDate"] = TableColumn("allocationStartDate", "INTEGER", true, 0, null, 1)
            map["cloudLocalId"] = TableColumn("cloudLocalId", "INTEGER", false, 0, null, 1)
            // The expected table declares no foreign keys, so any foreign key found in the live
            // table makes the check fail.
            val foreignKeys = HashSet<TableForeignKey>(0)
            // These six indices mirror, name by name and column by column, the CREATE INDEX
            // statements in createTransactionsTable.
            val indices = HashSet<TableIndex>(6)
            indices.add(TableIndex("index_transactions_userId", false, listOf("userId"), listOf("ASC")))
            indices.add(TableIndex("index_transactions_userId_date", false, listOf("userId", "date"), listOf("ASC", "ASC")))
            indices.add(TableIndex("index_transactions_date", false, listOf("date"), listOf("ASC")))
            indices.add(TableIndex("index_transactions_type", false, listOf("type"), listOf("ASC")))
            indices.add(TableIndex("index_transactions_category", false, listOf("category"), listOf("ASC")))
            indices.add(TableIndex("index_transactions_date_type", false, listOf("date", "type"), listOf("ASC", "ASC")))
            val tableInfo = TableInfo("transactions", map, foreignKeys, indices)

            // Read the schema that actually exists in the database
            val foundColumns: Map<String, TableColumn> = db.query("PRAGMA table_info(`transactions`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    // A result without columns yields an empty map, which can never equal the
                    // thirteen expected columns.
                    emptyMap()
                } else {
                    val nameIndex = cursor.getColumnIndex("name")
                    val typeIndex = cursor.getColumnIndex("type")
                    val notNullIndex = cursor.getColumnIndex("notnull")
                    val primaryKeyIndex = cursor.getColumnIndex("pk")
                    val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                    buildMap {
                        while (cursor.moveToNext()) {
                            val name = cursor.getString(nameIndex)
                            val type = cursor.getString(typeIndex)
                            val notNull = cursor.getInt(notNullIndex) != 0
                            val primaryKeyPosition = cursor.getInt(primaryKeyIndex)
                            val defaultValue = cursor.getString(defaultValueIndex)
                            put(name, TableColumn(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE))
                        }
                    }
                }
            }

            // The foreign key cursor is read twice: once for every column mapping, then again for
            // one row per key.
            val foundForeignKeys: Set<TableForeignKey> = db.query("PRAGMA foreign_key_list(`transactions`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val seqIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")
                val mappingIdIndex = cursor.getColumnIndex("id")
                val mappingSeqIndex = cursor.getColumnIndex("seq")
                val fromIndex = cursor.getColumnIndex("from")
                val toIndex = cursor.getColumnIndex("to")
                // Each row is one column pair of a key; sorting by key id, then position, keeps
                // composite key columns in declared order.
                val mappings = buildList {
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(mappingIdIndex)
                        val sequence = cursor.getInt(mappingSeqIndex)
                        val from = cursor.getString(fromIndex)
                        val to = cursor.getString(toIndex)
                        add(TableForeignKeyColumn(from, id, sequence, to))
                    }
                }.sorted()
                // Rewinds to before the first row so the next moveToNext starts the second pass
                // from the top.
                cursor.moveToPosition(-1)
                buildSet {
                    while (cursor.moveToNext()) {
                        // Only the first row of each foreign key describes the key itself
                        if (cursor.getInt(seqIndex) != 0) {
                            continue
                        }
                        // Gathers all mappings with this key id, so a key with rows at positions 0
                        // (a to x) and 1 (b to y) becomes one foreign key with columns [a, b]
                        // referencing [x, y].
                        val id = cursor.getInt(idIndex)
                        val columnNames = ArrayList<String>()
                        val referenceColumnNames = ArrayList<String>()
                        val matching = ArrayList<TableForeignKeyColumn>()
                        for (mapping in mappings) {
                            if (mapping.id == id) {
                                matching.add(mapping)
                            }
                        }
                        for (mapping in matching) {
                            columnNames.add(mapping.from)
                            referenceColumnNames.add(mapping.to)
                        }
                        val table = cursor.getString(tableIndex)
                        val onDelete = cursor.getString(onDeleteIndex)
                        val onUpdate = cursor.getString(onUpdateIndex)
                        add(TableForeignKey(table, onDelete, onUpdate, columnNames, referenceColumnNames))
                    }
                }
            }

            val foundIndices: Set<TableIndex>? = db.query("PRAGMA index_list(`transactions`)").use indexList@{ cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@indexList null
                }
                buildSet {
                    while (cursor.moveToNext()) {
                        // Only indices created with CREATE INDEX are compared
                        if ("c" != cursor.getString(originIndex)) {
                            continue
                        }
                        val indexName = cursor.getString(nameIndex)
                        // Only an exact value of 1 counts as unique.
                        val unique = cursor.getInt(uniqueIndex) == 1
                        // Each index's columns are read with a separate index_xinfo query, nested
                        // inside the open index_list cursor.
                        val index = db.query("PRAGMA index_xinfo(`$indexName`)").use { xinfo ->
                            val seqnoIndex = xinfo.getColumnIndex("seqno")
                            val cidIndex = xinfo.getColumnIndex("cid")
                            val columnNameIndex = xinfo.getColumnIndex("name")
                            val descIndex = xinfo.getColumnIndex("desc")
                            if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                null
                            } else {
                                // Keyed by seqno so the column and order lists come out in index
                                // key order whatever order the rows arrive in.
                                val columnsBySeq = TreeMap<Int, String>()
                                val ordersBySeq = TreeMap<Int, String>()
                                while (xinfo.moveToNext()) {
                                    // Rows with a negative cid do not name a table column, so they
                                    // are left out of the comparison.
                                    if (xinfo.getInt(cidIndex) < 0) {
                                        continue
                                    }
                                    val seqno = xinfo.getInt(seqnoIndex)
                                    val columnName = xinfo.getString(columnNameIndex)
                                    // Any positive desc value means DESC; zero means ASC.
                                    val order = if (xinfo.getInt(descIndex) > 0) "DESC" else "ASC"
                                    columnsBySeq[seqno] = columnName
                                    ordersBySeq[seqno] = order
                                }
                                TableIndex(indexName, unique, columnsBySeq.values.toList(), ordersBySeq.values.toList())
                            }
                        } ?: return@indexList null
                        // A null from any one index has already ended the block with null for the
                        // whole set.
                        add(index)
                    }
                }
            }

            // Built in the same shape as the expected TableInfo so that equality compares columns,
            // foreign keys and indices together.
            val result = TableInfo("transactions", foundColumns, foundForeignKeys, foundIndices)
            if (tableInfo == result) {
                return RoomOpenHelper.ValidationResult(true, null)
            }
            // The failure message carries the entity name and both layouts, expected first and
            // found second, for diagnosing the mismatch.
            return RoomOpenHelper.ValidationResult(false, "transactions(com.meldadex.ledger.data.entity.Transaction).\n Expected:\n$tableInfo\n Found:\n$result")
        }

        @JvmStatic
        fun createTransactionsTable(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run again on an existing database without failing; the
            // columns and indices match the expected layout in validateTransactionsTable.
            db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `amount` REAL NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `note` TEXT, `date` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isAllocated` INTEGER NOT NULL, `allocationDays` INTEGER NOT NULL, `allocationStartDate` INTEGER NOT NULL, `cloudLocalId` INTEGER)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_userId` ON `transactions` (`userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_userId_date` ON `transactions` (`userId`, `date`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_date` ON `transactions` (`date`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_type` ON `transactions` (`type`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_category` ON `transactions` (`category`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_date_type` ON `transactions` (`date`, `type`)")
            // Room's master table holds the schema identity hash in a single row.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on the fixed id 42 overwrites that row rather than failing on a
            // duplicate id, so repeated runs leave exactly one row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81cf7e5d4a8b7dae0bb2799c2bbd5604')")
        }
    }
}

/**
 * One row of PRAGMA foreign_key_list, ordered by key id, then by position in the key.
 */
private class TableForeignKeyColumn(val from: String, val id: Int, val sequence: Int, val to: String) :
    Comparable<TableForeignKeyColumn> {
    /**
     * For example (id 0, seq 1) against (id 1, seq 0) gives -1, so all of key 0 sorts before key 1
     * whatever the positions.
     */
    override fun compareTo(other: TableForeignKeyColumn): Int =
        if (id != other.id) id - other.id else sequence - other.sequence
}
