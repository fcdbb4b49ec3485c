package com.meldadex.ledger.data

/**
 * 统一的 API 结果密封类
 */
sealed class ApiResult<out T> {
    /** 请求成功，包含具体数据 */
    data class Success<out T>(val data: T) : ApiResult<T>()

    /** 请求失败，包含友好的错误提示词 */
    data class Error(val message: String) : ApiResult<Nothing>()
}
