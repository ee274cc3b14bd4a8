/*
 * Tests whether a value is the app's MainActivity instance.
 */
package app.ui

import com.eldetor.app.MainActivity

private object IsMainActivityPredicate : Function1<Any?, Boolean> {
	override fun invoke(selection: Any?): Boolean {
		return selection is MainActivity
	}
}
