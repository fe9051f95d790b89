/*
 * Builds a table indexed by DataKind ordinal that gives FIRST to FOURTH the branch numbers 1 to 4.
 * Any constant not listed keeps the default 0.
 */
package app.quavilio;

// Maps DataKind ordinals to switch branch numbers.
public abstract class DataKindOrdinalMap
{
    public static final int[] kindOrdinals;
    
    static {
        kindOrdinals = new int[DataKind.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // skips only its own entry and the remaining entries are still filled.
        try {
            DataKindOrdinalMap.kindOrdinals[DataKind.FIRST.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DataKindOrdinalMap.kindOrdinals[DataKind.SECOND.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            DataKindOrdinalMap.kindOrdinals[DataKind.THIRD.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            DataKindOrdinalMap.kindOrdinals[DataKind.FOURTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
