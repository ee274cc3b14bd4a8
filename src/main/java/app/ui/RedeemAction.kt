package app.ui

import org.json.JSONObject

/**
 * The redeem button of the membership sheet: hands the selected plan to onRedeem. With no plan
 * selected it does nothing (the button is disabled then).
 */
class RedeemAction(private val plan: JSONObject?, private val onRedeem: (JSONObject) -> Unit) : () -> Unit {
    override fun invoke() {
        plan?.let(onRedeem)
    }
}
