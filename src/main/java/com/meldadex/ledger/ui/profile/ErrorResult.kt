/*
 * An export outcome that carries an error message; two instances are equal, and hash alike,
 * whenever their messages match.
 */
package com.meldadex.ledger.ui.profile

internal class ErrorResult(val message: String) : ExportResult(1) {
    override fun toString(): String = "Error(message=$message)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()
}
