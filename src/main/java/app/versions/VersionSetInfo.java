/*
 * Converts a set of LibraryVersion entries into a space-separated name/version list when
 * constructed, and keeps that list together with a VariantHolder.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

public final class VersionSetInfo {
    public final String versionList;
    public final VariantHolder holder;

    public VersionSetInfo(Set set, VariantHolder holder) {
        this.versionList = joinVersions(set);
        this.holder = holder;
    }

    /**
     * Entries appear in the set's iteration order, and an empty set gives an empty string. For
     * example, entries (a, 1) and (b, 2) give "a/1 b/2".
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion info = (LibraryVersion) it.next();
            sb.append(info.libraryName);
            sb.append('/');
            sb.append(info.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
