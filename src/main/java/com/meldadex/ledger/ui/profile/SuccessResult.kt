/*
 * An export outcome that holds the produced file; equality and hash code depend only on that file.
 */
package com.meldadex.ledger.ui.profile

import java.io.File

internal class SuccessResult(val file: File) : ExportResult(1) {
    override fun toString(): String = "Success(file=$file)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        return file == other.file
    }

    override fun hashCode(): Int = file.hashCode()
}
