package com.meldadex.ledger.data

/**
 * The page the app opens on, stored by [code] under home_page_config.home_page_type. [route] is
 * the navigation route of that page; NONE means no start page is set.
 */
enum class HomePageType(val code: Int, val route: String) {
    HOME(0, "home"),
    ADD_INCOME(1, "add_transaction?type=INCOME"),
    ADD_EXPENSE(2, "add_transaction?type=EXPENSE"),
    NONE(3, "home")
}
