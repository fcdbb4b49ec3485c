package com.meldadex.ledger.ui.profile

/**
 * The result of [LedgerExporter.export]: [SuccessResult] with the file, [ErrorResult] with the
 * message, or [NoDataResult] when there are no rows. Every subclass passes 1 as [kind].
 */
abstract class ExportResult(val kind: Int)

enum class ExportFormat { EXCEL, TXT }

/** The export screen's view model is the profile's state view model, which holds the repository. */
typealias ExportViewModel = ProfileStateViewModel
