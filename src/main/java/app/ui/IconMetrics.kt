package app.ui

/** The tab bar's sizes for one font-scale tier (NavigationIconKt.metricsForScale): bar height, icon and label size in dp/sp, and the tier. */
data class IconMetrics(val barHeight: Int, val iconSize: Int, val labelSize: Int, val tier: Int)
