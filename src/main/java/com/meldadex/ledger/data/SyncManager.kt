package com.meldadex.ledger.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.meldadex.ledger.data.entity.Transaction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper.toSyncData

/**
 * Sync manager that uploads ledger data to the cloud and downloads new cloud data
 */
class SyncManager(
    context: Context,
    private val transactionRepository: com.meldadex.ledger.data.repository.TransactionRepository,
    private val userSession: com.meldadex.ledger.data.UserPreferences,
    private val syncApi: com.meldadex.ledger.data.ApiClient
) {
    companion object CloudSyncProvider {
        @Volatile
        private var instance: SyncManager? = null

        fun getInstance(context: Context): SyncManager = create(
            context,
            com.meldadex.ledger.data.repository.TransactionRepository.getInstance(context),
            UserPreferences.getInstance(context),
            ApiClient.getInstance(context)
        )

        /** The one SyncManager of the app, so every screen shares its pending ids and state. */
        @JvmStatic
        fun create(
            context: Context,
            transactionRepository: com.meldadex.ledger.data.repository.TransactionRepository,
            userSession: UserPreferences,
            syncApi: ApiClient
        ): SyncManager {
            // Double-checked locking. @Volatile makes the instance written inside synchronized
            // visible to callers who read it without the lock.
            return instance ?: synchronized(this) {
                // Only the first caller's arguments are used. Later calls return the existing
                // instance and ignore theirs.
                instance ?: SyncManager(
                    context = context,
                    transactionRepository = transactionRepository,
                    userSession = userSession,
                    syncApi = syncApi
                ).also { instance = it }
            }
        }

        private const val PREFS_NAME = "sync_prefs"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_PENDING_SYNC_IDS = "pending_sync_ids"
        private const val KEY_PENDING_DELETE_IDS = "pending_delete_ids"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Store IDs of transactions to upload/update in cloud (SharedPreferences persistence)
    val pendingSyncIds = mutableSetOf<Long>()
    // Store IDs of transactions to delete from cloud (SharedPreferences persistence)
    val pendingDeleteIds = mutableSetOf<Long>()

    // 简化的同步状态（使用私有可变 StateFlow + 公开只读 StateFlow）
    private val _syncState = MutableStateFlow<SyncStatus>(SyncStatus.Idle)
    val syncState: StateFlow<SyncStatus> = _syncState.asStateFlow()

    /**
     * Both pending sets are filled from prefs before any sync runs, so IDs survive process
     * restarts.
     */
    init {
        loadPendingSyncIds()
        loadPendingDeleteIds()
    }

    /**
     * Load pendingSync IDs from SharedPreferences
     */
    private fun loadPendingSyncIds() {
        // An empty string means no IDs are stored. Tokens that do not parse as Long are dropped.
        val idsString = prefs.getString(KEY_PENDING_SYNC_IDS, "") ?: ""
        if (idsString.isNotEmpty()) {
            pendingSyncIds.addAll(idsString.split(",").mapNotNull { it.toLongOrNull() })
        }
    }

    /**
     * Save pendingSync IDs to SharedPreferences
     */
    fun savePendingSyncIds() {
        // Saved as one comma-separated string, for example ids 3, 7 and 12 become "3,7,12", which
        // is the format that loadPendingSyncIds reads.
        val idsString = pendingSyncIds.joinToString(",")
        prefs.edit { putString(KEY_PENDING_SYNC_IDS, idsString) }
    }

    /**
     * Load pendingDelete IDs from SharedPreferences
     */
    private fun loadPendingDeleteIds() {
        val idsString = prefs.getString(KEY_PENDING_DELETE_IDS, "") ?: ""
        if (idsString.isNotEmpty()) {
            pendingDeleteIds.addAll(idsString.split(",").mapNotNull { it.toLongOrNull() })
        }
    }

    /**
     * Save pendingDelete IDs to SharedPreferences
     */
    fun savePendingDeleteIds() {
        val idsString = pendingDeleteIds.joinToString(",")
        prefs.edit { putString(KEY_PENDING_DELETE_IDS, idsString) }
    }

    /**
     * Perform sync based on user login state
     * @param forceFullSync If true, upload all local data instead of only pending data
     * @return SyncResult - Success with message or ErrorResult
     */
    suspend fun sync(forceFullSync: Boolean): SyncResult {
        val currentUserInfo = userSession.userInfoState.value

        // Not logged in, skip sync
        if (!currentUserInfo.isLoggedIn || currentUserInfo.userId == 0L) {
            return NotLoggedIn.INSTANCE
        }

        // NotLoggedIn returns before this point and leaves the state unchanged. Every path after
        // it sets either ErrorSync or SuccessSync.
        _syncState.value = SyncStatus.Syncing
        try {
            val userId = currentUserInfo.userId

            // Upload pending deletions first
            uploadPendingDeletes(userId)

            // Perform incremental or full sync
            val syncResult = if (forceFullSync) {
                // Full sync: upload all local data
                fullUpload(userId)
            } else {
                // Incremental sync: check if we have last sync time
                val hasLastSyncTime = prefs.getLong(KEY_LAST_SYNC_TIME, 0L) != 0L
                // A stored time of 0 means no download has ever finished, so everything local is
                // uploaded once before incremental mode is used.
                if (hasLastSyncTime) {
                    // Incremental upload: upload only new data
                    incrementalUpload(userId)
                } else {
                    // No last sync time, perform full sync first
                    fullUpload(userId)
                }
            }

            // Check sync result and return appropriate state
            when (syncResult) {
                is ErrorResult -> {
                    // Download is skipped when the upload fails, so the last sync time stays the
                    // same and pending IDs are kept for the next attempt.
                    _syncState.value = SyncStatus.ErrorSync(syncResult.message)
                    return syncResult
                }
                else -> {
                    // Download new data from cloud
                    val downloadResult = download(userId)
                    if (downloadResult is ErrorResult) {
                        _syncState.value = SyncStatus.ErrorSync(downloadResult.message)
                        return downloadResult
                    }
                    _syncState.value = SyncStatus.SuccessSync
                    return Success("同步完成")
                }
            }
        } catch (e: Exception) {
            Log.e("SyncManager", "Sync error: ${e.message}", e)
            _syncState.value = SyncStatus.ErrorSync(e.message ?: "同步失败")
            return ErrorResult(e.message ?: "同步失败")
        }
    }

    /** The profile's sync: true when the whole sync succeeded. */
    suspend fun syncToCloud(): Boolean = sync(false) is Success

    /**
     * Upload pending delete requests to cloud
     * These are IDs where local transaction has been deleted but cloud still has it
     */
    private suspend fun uploadPendingDeletes(userId: Long) {
        // The method returns nothing, so failed cloud deletes never fail the sync. They stay
        // pending and are retried on the next call. An exception thrown by deleteTransaction is
        // caught by sync instead.
        if (pendingDeleteIds.isEmpty()) {
            return
        }

        // IDs are collected here and removed after the loop, so pendingDeleteIds is not changed
        // while it is being iterated.
        val deleteIdsToRemove = mutableListOf<Long>()

        // For each pending delete ID, try to delete from cloud
        for (localId in pendingDeleteIds) {
            val result = syncApi.deleteTransaction(userId, localId)

            when (result) {
                is ApiResult.Success -> {
                    deleteIdsToRemove.add(localId)
                }
                is ApiResult.Error -> {
                    // If cloud delete fails, keep in pending list for retry
                    Log.e("SyncManager", "Failed to delete transaction $localId from cloud")
                }
            }
        }

        // Remove successfully deleted IDs from pending list
        pendingDeleteIds.removeAll(deleteIdsToRemove.toSet())
        // The set is saved even when no delete succeeded. It then rewrites the same IDs.
        savePendingDeleteIds()
    }

    /**
     * Perform full upload: Upload all local data to cloud
     */
    private suspend fun fullUpload(userId: Long): SyncResult {
        return try {
            // Migrate old data with userId = 0 to current user
            transactionRepository.transactionDao.migrateUnassignedToUser(userId)

            val allTransactions = transactionRepository.transactionDao.getAllTransactionsByUserOnce(userId)

            // Pending IDs are kept when there is nothing to upload.
            if (allTransactions.isEmpty()) {
                return Success("无数据需要上传")
            }

            val cloudTransactions = allTransactions.map { it.toSyncData() }

            val uploadResult = syncApi.uploadTransactions(cloudTransactions, userId)

            when (uploadResult) {
                is ApiResult.Success -> {
                    // Clear pendingSyncIds after full upload (all local data is now in cloud)
                    pendingSyncIds.clear()
                    // All pending IDs are dropped, including ones that do not match any
                    // transaction of this user, because the whole user set has just been uploaded.
                    savePendingSyncIds()
                    Success("上传${uploadResult.data.syncedCount}条数据")
                }
                is ApiResult.Error -> {
                    Log.e("SyncManager", "Full upload failed: ${uploadResult.message}")
                    ErrorResult(uploadResult.message)
                }
            }
        } catch (e: Exception) {
            Log.e("SyncManager", "Full upload error: ${e.message}", e)
            ErrorResult(e.message ?: "上传失败")
        }
    }

    /**
     * Perform incremental upload: upload only transactions pending sync
     */
    private suspend fun incrementalUpload(userId: Long): SyncResult {
        return try {
            // Migrate old data with userId = 0 to current user
            transactionRepository.transactionDao.migrateUnassignedToUser(userId)

            // Check if there are any new data to upload
            if (pendingSyncIds.isEmpty()) {
                return Success("无新数据需要同步")
            }

            // Get all transactions for the user
            val allTransactions = transactionRepository.transactionDao.getAllTransactionsByUserOnce(userId)

            // Filter to only get transactions that need to be synced
            val transactionsToSync = allTransactions.filter { pendingSyncIds.contains(it.id) }

            // Pending IDs that match none of this user's transactions are discarded here, so they
            // cannot block later syncs.
            if (transactionsToSync.isEmpty()) {
                // All pending IDs are invalid, clear them
                pendingSyncIds.clear()
                savePendingSyncIds()
                return Success("无新数据需要同步")
            }

            // Upload the new/updated transactions
            val cloudTransactions = transactionsToSync.map { it.toSyncData() }
            val uploadResult = syncApi.uploadTransactions(cloudTransactions, userId)

            when (uploadResult) {
                is ApiResult.Success -> {
                    // Clear pendingSyncIds after successful upload
                    pendingSyncIds.clear()
                    savePendingSyncIds()
                    Success("同步${uploadResult.data.syncedCount}条数据")
                }
                is ApiResult.Error -> {
                    Log.e("SyncManager", "Incremental upload failed: ${uploadResult.message}")
                    ErrorResult(uploadResult.message)
                }
            }
        } catch (e: Exception) {
            Log.e("SyncManager", "Incremental upload error: ${e.message}", e)
            ErrorResult(e.message ?: "上传失败")
        }
    }

    /**
     * Perform download from cloud
     * Downloads new data that hasn't been synced to local yet
     * @return SyncResult - Success with message or ErrorResult
     */
    suspend fun download(userId: Long): SyncResult {
        return try {
            // A value of 0 means no download has finished yet. It is passed to the server
            // unchanged.
            val lastSyncTime = prefs.getLong(KEY_LAST_SYNC_TIME, 0L)
            val downloadResult = syncApi.downloadTransactions(userId, lastSyncTime)

            when (downloadResult) {
                is ApiResult.Success -> {
                    val cloudTransactions = downloadResult.data.transactions

                    // An empty batch still advances the last sync time to the server's syncTime,
                    // so the next download asks only for newer data.
                    if (cloudTransactions.isEmpty()) {
                        // Update sync time
                        val syncTime = downloadResult.data.syncTime
                        prefs.edit { putLong(KEY_LAST_SYNC_TIME, syncTime) }
                        return Success("云端无新数据")
                    }

                    // Get local transactions for deduplication
                    val localTransactions = transactionRepository.transactionDao.getAllTransactionsByUserOnce(userId)

                    val localIds = localTransactions.map { it.id }.toSet()

                    // Build set of local cloudLocalIds (to detect already downloaded data)
                    val localCloudLocalIds = localTransactions.mapNotNull { it.cloudLocalId }.toSet()

                    // Build set of local content hashes (to detect duplicate content)
                    val localContentHashes = localTransactions.map {
                        "${it.date}_${it.amount}_${it.type}_${it.category}_${it.name}_${it.note ?: ""}"
                    }.toSet()

                    // Debug: Log Android local transactions content
                    Log.d("DownloadDebug", "=== DOWNLOAD START ===")
                    Log.d("DownloadDebug", "Android local localIds count: ${localIds.size}")
                    Log.d("DownloadDebug", "Android local content hashes count: ${localContentHashes.size}")
                    localTransactions.take(5).forEach { tx ->
                        Log.d("DownloadDebug", "  Local tx: localId=${tx.id}, amount=${tx.amount}, category=${tx.category}, date=${tx.date}")
                    }

                    // Insert new transactions from cloud
                    var insertedCount = 0
                    // These counters are used only for the debug log below.
                    var skippedByCloudLocalId = 0
                    var skippedByContentHash = 0
                    for (cloudTx in cloudTransactions) {
                        // The cloud note is used as is, while local hashes turn a null note into
                        // an empty string, so a local transaction with no note matches a cloud one
                        // whose note is empty. Inserts below store an empty cloud note as null to
                        // keep this match.
                        val contentHash = "${cloudTx.date}_${cloudTx.amount}_${cloudTx.type}_${cloudTx.category}_${cloudTx.name}_${cloudTx.note}"

                        Log.d("DownloadDebug", "Cloud tx: localId=${cloudTx.localId}, amount=${cloudTx.amount}, category=${cloudTx.category}, date=${cloudTx.date}")

                        // Check if this data was already downloaded by checking cloudLocalId
                        if (localCloudLocalIds.contains(cloudTx.localId)) {
                            skippedByCloudLocalId++
                            Log.d("DownloadDebug", "  -> Skipped by cloudLocalId! cloudLocalId=${cloudTx.localId}")
                            continue
                        }

                        // Check if same content hash exists
                        if (localContentHashes.contains(contentHash)) {
                            skippedByContentHash++
                            Log.d("DownloadDebug", "  -> Skipped by contentHash! hash=$contentHash")
                            continue
                        }

                        // Insert directly with a new local id
                        val localTx = Transaction(
                            id = 0L,
                            userId = userId,
                            name = cloudTx.name,
                            amount = cloudTx.amount,
                            type = cloudTx.type,
                            category = cloudTx.category,
                            note = cloudTx.note.ifEmpty { null },
                            date = cloudTx.date,
                            isAllocated = cloudTx.isAllocated,
                            allocationDays = cloudTx.allocationDays,
                            allocationStartDate = cloudTx.allocationStartDate,
                            cloudLocalId = cloudTx.localId  // Store cloud localId to prevent re-downloading
                        )
                        // The counter is incremented only after insert returns, so the message
                        // reports rows that were actually written.
                        transactionRepository.transactionDao.insert(localTx)
                        insertedCount++
                        Log.d("DownloadDebug", "  -> INSERTED! localId=${cloudTx.localId}, amount=${cloudTx.amount}")
                    }
                    Log.d("DownloadDebug", "=== DOWNLOAD END ===")
                    Log.d("DownloadDebug", "Inserted: $insertedCount, Skipped: $skippedByCloudLocalId (cloudLocalId), $skippedByContentHash (contentHash)")

                    // Update sync time
                    val syncTime = downloadResult.data.syncTime
                    prefs.edit { putLong(KEY_LAST_SYNC_TIME, syncTime) }

                    val message = "下载${insertedCount}条新数据"
                    Success(message)
                }
                is ApiResult.Error -> {
                    Log.e("SyncManager", "Download failed: ${downloadResult.message}")
                    ErrorResult(downloadResult.message)
                }
            }
        } catch (e: Exception) {
            Log.e("SyncManager", "Download error: ${e.message}", e)
            ErrorResult(e.message ?: "下载失败")
        }
    }
}
