/*
 * Packs bit values into three-bit slots and gets a b_2 from an m_2, building a new one and passing
 * it to A only when i() returns the same instance as m_2.a.a(); otherwise it casts the value i()
 * returned and gives it the new callback through q.
 */
@file:JvmName("c_2")

package P

import H.L0_2
import H.M0_2
import H.m_2
import H.p_2

@JvmField
val a = Any()

// 每个槽位占 3 位，槽位序号按 10 取模
fun a(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

fun b(composer: m_2, marker: Int, isStatic: Boolean, callback: Any?): a_2 {
    // The y call is paired with F below, and the marker is rotated left by one before it is
    // passed.
    composer.y(marker.rotateLeft(1), a)
    val slot = composer.i()
    val lambda: b_2
    if (slot === m_2.a.a()) {
        lambda = b_2(marker, isStatic, callback)
        composer.A(lambda)
    } else {
        lambda = slot as b_2
        lambda.q(callback)
    }
    composer.F()
    return lambda
}

fun c(marker: Int, isStatic: Boolean, callback: Any?): a_2 = b_2(marker, isStatic, callback)

/**
 * For slot 13 this is 2 shl (3 * 3 + 1), which is 2048.
 */
fun d(slot: Int): Int = a(2, slot)

fun e(marker: Int, isStatic: Boolean, callback: Any?, composer: m_2, changed: Int): a_2 {
    if (p_2.J()) {
        p_2.S(
            -1573003438, changed, -1,
            "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:628)"
        )
    }
    var slot = composer.i()
    if (slot === m_2.a.a()) {
        slot = b_2(marker, isStatic, callback)
        composer.A(slot)
    }
    val lambda = slot as b_2
    // On the create path the new b_2 already holds callback, so q receives the same value it was
    // built with.
    lambda.q(callback)
    if (p_2.J()) {
        p_2.R()
    }
    return lambda
}

/**
 * A null scope gives true; otherwise true needs both values to be M0_2 and either scope.r() false,
 * equality, or equal i() results.
 */
fun f(scope: L0_2?, other: L0_2?): Boolean {
    if (scope != null) {
        if (scope is M0_2 && other is M0_2) {
            if (!scope.r() || scope == other || scope.i() == other.i()) {
                return true
            }
        }
        return false
    }
    return true
}

fun g(slot: Int): Int = a(1, slot)
