/*
 * A SyncResult failure carrying a message, printed as Error(message=...).
 */
package com.meldadex.ledger.data

/**
 * 错误结果，携带错误信息
 */
data class ErrorResult(val message: String) : SyncResult() {
    override fun toString(): String = "Error(message=$message)"
}
