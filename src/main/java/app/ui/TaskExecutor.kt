package app.ui

/** A task's progress as ProgressCalculator works it out: the percent, the value reached and the fraction of its last step. */
class TaskExecutor(val percent: Int, val target: Int, val fraction: Float)
