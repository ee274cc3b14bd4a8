package app.ui

/** The drama root tabs, home first. */
val videoRootKeys: List<String> = listOf("首页", "榜单", "任务", "我的")

/** The anime root tabs, home first; SearchNavState only selects these. */
val rootTabs: List<String> = listOf("首页", "片库", "追更", "任务", "我的")

/** The label of a drama root tab; the keys are the labels themselves. */
fun videoRootLabel(key: String): String = key

/** The label of an anime root tab; the keys are the labels themselves. */
fun animeRootLabel(key: String): String = key
