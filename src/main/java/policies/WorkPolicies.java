package policies;

/**
 * Existing-work policies by name, as ints: ordinal + 1, 0 meaning none.
 */
public final class WorkPolicies {
    private static final String[] ONE_OFF = {"REPLACE", "KEEP", "APPEND", "APPEND_OR_REPLACE"};
    /**
     * REPLACE and KEEP hold the same positions in both lists, so 1 and 2 mean the same in each.
     */
    private static final String[] PERIODIC = {"REPLACE", "KEEP", "UPDATE", "CANCEL_AND_REENQUEUE"};

    private static int parse(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            // The match is exact and case-sensitive. "KEEP" gives 2, but "keep" or null throws.
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No policy named " + name);
    }

    public static int parseOneOffPolicy(String name) {
        return parse(ONE_OFF, name);
    }

    public static int parsePeriodicPolicy(String name) {
        return parse(PERIODIC, name);
    }

    /** Refuses 0, the int that stands for a null enum value. */
    public static void checkNotNull(int value, String name) {
        // parse counts from 1, so 0 only comes from an absent value.
        if (value == 0) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
