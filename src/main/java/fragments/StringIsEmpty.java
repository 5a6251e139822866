/*
 * True only for a non-null string with at least one character.
 */
package fragments;

public class StringIsEmpty {

    public static boolean isNotEmpty(String str) {
        return !("".equals(str)||str==null);
    }
}
