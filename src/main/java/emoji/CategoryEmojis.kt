package emoji

/** Emoji shown before each default category name; other names get none here. */
object CategoryEmojis {
    val emojis: Map<String, String> = mapOf(
        "餐饮" to "🍜",
        "购物" to "🛒",
        "交通" to "🚗",
        "通讯" to "📱",
        "医疗" to "💊",
        "工资" to "💰",
        "投资" to "📈",
        "房租" to "🏠",
        "水电" to "💡",
        "日常" to "🧺"
    )
}
