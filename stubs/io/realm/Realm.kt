// Stand-in for Realm Java (io.realm), whose native library does not load on the JVM: an in-memory
// store with only the members that this app calls. Queries and sorts really filter and order the
// stored objects by their fields.
package io.realm

import android.content.Context

open class RealmObject

enum class Sort { ASCENDING, DESCENDING }

class Realm private constructor() {
    internal val objects = ArrayList<RealmObject>()

    fun <T : RealmObject> where(clazz: Class<T>) = RealmQuery(this, clazz)

    /**
     * Just runs the block, unlike Realm, which rolls the write transaction back if the block
     * throws.
     */
    fun executeTransaction(transaction: (Realm) -> Unit) = transaction(this)

    /**
     * Stores and returns the very object passed, without checking for an open transaction, unlike
     * Realm, which returns a managed copy and throws outside a write transaction.
     */
    fun <T : RealmObject> copyToRealm(obj: T): T {
        objects.add(obj)
        return obj
    }

    companion object {
        private var application: Context? = null
        private var defaultInstance = Realm()

        /** The data lives in memory as long as the application does. */
        fun init(context: Context) {
            if (context.applicationContext !== application) {
                application = context.applicationContext
                defaultInstance = Realm()
            }
        }

        fun getDefaultInstance() = defaultInstance
    }
}

internal fun RealmObject.field(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** Conditions are joined by AND; or() starts a new group, and an object matching any group is found. */
class RealmQuery<T : RealmObject>(private val realm: Realm, private val clazz: Class<T>) {
    private val groups = arrayListOf(ArrayList<(RealmObject) -> Boolean>())

    fun equalTo(field: String, value: Any?) = apply { groups.last().add { it.field(field) == value } }

    fun contains(field: String, value: String) = apply { groups.last().add { it.field(field).toString().contains(value) } }

    fun or() = apply { groups.add(ArrayList()) }

    fun findAll() = RealmResults(realm, clazz, { obj -> groups.any { group -> group.all { it(obj) } } }, null)

    fun findFirst(): T? = findAll().firstOrNull()
}

/** Live results: each read runs the query again over what is stored now. */
class RealmResults<T : RealmObject> internal constructor(
    private val realm: Realm,
    private val clazz: Class<T>,
    private val predicate: (RealmObject) -> Boolean,
    private val order: Comparator<T>?
) : AbstractList<T>() {

    private fun items(): List<T> {
        val found = realm.objects.filter { clazz.isInstance(it) && predicate(it) }.map { clazz.cast(it) }
        return if (order == null) found else found.sortedWith(order)
    }

    override val size get() = items().size

    override fun get(index: Int) = items()[index]

    override fun iterator() = items().iterator()

    fun sort(fieldName: String, sortOrder: Sort): RealmResults<T> {
        val ascending = compareBy<T> { it.field(fieldName) as Comparable<*>? }
        return RealmResults(realm, clazz, predicate, if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed())
    }

    fun deleteAllFromRealm() {
        realm.objects.removeAll(items().toSet())
    }
}
