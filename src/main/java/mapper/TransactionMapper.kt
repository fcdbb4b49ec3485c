package mapper

import com.meldadex.ledger.data.TransactionSyncData
import com.meldadex.ledger.data.entity.Transaction

/**
 * The row as the server's sync endpoint takes it. A row that came from the cloud keeps its cloud
 * id (the same id the delete path sends), so uploading it again updates that cloud row.
 */
fun Transaction.toSyncData(): TransactionSyncData = TransactionSyncData(
    localId = cloudLocalId ?: id,
    amount = amount,
    type = type,
    category = category,
    name = name,
    note = note ?: "",
    date = date,
    isAllocated = isAllocated,
    allocationDays = allocationDays,
    allocationStartDate = allocationStartDate
)
