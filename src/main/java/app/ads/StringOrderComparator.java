/*
 * Orders strings by their index in RequestConfiguration.preferredOrder, so one listed later
 * compares greater. A string not in the list gets index -1 and sorts before every listed one.
 */
package app.ads;

import adconfig.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

public final class StringOrderComparator implements Comparator {
    public static final StringOrderComparator ORDER = new StringOrderComparator();

    private StringOrderComparator() {}

    @Override
    public final int compare(Object o, Object o2) {
        String str = (String) o;
        String str2 = (String) o2;
        List<String> list = RequestConfiguration.preferredOrder;
        return list.indexOf(str) - list.indexOf(str2);
    }
}
