/*
 * Holds keyed values in a map whose writes return a new instance, with a nested builder that turns
 * its edits back into a map.
 */
package compose

import H.C0_2
import H.K1_2
import H.v_2
import H.y_2

import M.t_2

/** 组合局部值的持久化哈希表；g 写入时返回新实例，原表不变。 */
class PersistentHashMap(
    node: t_2<v_2<Any?>, K1_2<Any?>>,
    size: Int
) : M.d_2<v_2<Any?>, K1_2<Any?>>(node, size), C0_2 {
    override fun <T> b(key: v_2<T>): T = y_2.b(this, key)

    /**
     * A null result from P returns this same instance; otherwise the new map's size grows by the
     * result's b().
     */
    override fun g(key: v_2<Any?>, value: K1_2<Any?>): C0_2 =
        s().P(key.hashCode(), key, value, 0)
            ?.let { PersistentHashMap(it.a(), size + it.b()) }
            ?: this

    override fun c(): PersistentHashMapBuilder = PersistentHashMapBuilder(this)

    class PersistentHashMapBuilder(
        var map: PersistentHashMap
    ) : M.f_2<v_2<Any?>, K1_2<Any?>>(map), C0_2.a_2 {
        override fun a(): PersistentHashMap {
            // 节点未变时复用原表，否则换新的所有权并生成新表
            map = if (l() === map.s()) {
                map
            } else {
                p(O.e_2())
                PersistentHashMap(l(), size)
            }
            return map
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val empty = PersistentHashMap(t_2.e.a() as t_2<v_2<Any?>, K1_2<Any?>>, 0)
    }
}
