/*
 * Copies a collection into an array by walking its iterator instead of trusting size, so elements
 * added or removed mid-copy are still handled. Each method sizes the array from size, grows it by
 * about half when the iterator outlasts it, and trims or null-marks the end when it stops early.
 */
package collections

object CollectionToArray {
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY
        val it = collection.iterator()
        if (!it.hasNext()) return EMPTY
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // Grow by about half; on overflow cap just below Int.MAX_VALUE
                var newSize = ((i * 3) + 1).ushr(1)
                // With i = 10, newSize is 31 ushr 1 = 15; this branch runs only when the computed
                // size is not larger than i.
                if (newSize <= i) {
                    if (i >= (Int.MAX_VALUE - 2)) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) return result.copyOf(i)
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) array[0] = null
            return array
        }
        var result = array
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (result.size > 0) result[0] = null
            return result
        }
        // An array too small for size is replaced by a new one of its component type; otherwise
        // filling happens in place.
        if (size > result.size) {
            result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // Grow by about half; on overflow cap just below Int.MAX_VALUE
                var newSize = ((i * 3) + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= (Int.MAX_VALUE - 2)) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                // When the caller's array has spare room, the slot after the last element is
                // nulled to mark the end.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }

    private val EMPTY: Array<Any?> = arrayOfNulls(0)
}
