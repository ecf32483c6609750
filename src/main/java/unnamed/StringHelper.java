package unnamed;

/**
 * String building helpers.
 */
public abstract class StringHelper {

    /**
     * Appends first then second to builder and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
