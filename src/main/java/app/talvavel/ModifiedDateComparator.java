/*
 * Orders RestoreModel objects by modified date with the arguments swapped, which reverses
 * ComparisonsKt.compareValues's order; any other element type throws ClassCastException.
 */
package app.talvavel;

import kotlin.comparisons.ComparisonsKt;

import com.veldalia.pojo.RestoreModel;

import java.util.Comparator;

public final class ModifiedDateComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((RestoreModel)o2).getModifiedDate(), ((RestoreModel)o1).getModifiedDate());
    }
}
