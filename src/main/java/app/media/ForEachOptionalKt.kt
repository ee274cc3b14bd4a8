/*
 * Runs an action over each list item in order and counts the items whose action succeeds and those
 * whose action throws a 404 business error.
 */
package app.media

import app.attest.BusinessException

internal suspend fun <T> List<T>.forEachOptional(
    action: suspend (T) -> Unit,
    onFound: suspend (T) -> Unit,
    onMissing: suspend (T) -> Unit,
): ForEachResult {
    var found = 0
    var missing = 0
    for (item in this) {
        try {
            action(item)
        } catch (exception: BusinessException) {
            // Any other result code stops the whole loop.
            if (exception.resultCode != 404) throw exception
            onMissing(item)
            missing += 1
            continue
        }
        onFound(item)
        found += 1
    }
    return ForEachResult(found, missing)
}
