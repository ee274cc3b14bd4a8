/*
 * Returns null as the content type for every show.
 */
package app.ui

import app.media.Show

object NullContentTypeFunction {
    fun contentTypeOf(show: Show) = null
}
