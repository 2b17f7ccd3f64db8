/*
 * Same ordering as ModifiedDateComparator: modified dates compared second to first, reversing
 * ComparisonsKt.compareValues; showLastBackup reads its displayed entry from index 0 of a list sorted
 * this way.
 */
package app.talvavel;

import kotlin.comparisons.ComparisonsKt;

import com.veldalia.pojo.RestoreModel;

import java.util.Comparator;

public final class BackupDateComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((RestoreModel)o2).getModifiedDate(), ((RestoreModel)o1).getModifiedDate());
    }
}
