/*
 * Steps one level down a ContextWrapper chain, returning null for a plain Context or for a wrapper
 * whose base is itself.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper

private object UnwrapContextFunction : Function1<Context, Context?> {
	override fun invoke(selection: Context): Context? {
		val candidate = selection as? ContextWrapper ?: return null
		val base = candidate.baseContext
		return if (base !== selection) base else null
	}
}
