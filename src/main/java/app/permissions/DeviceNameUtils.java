/*
 * Builds a readable device name from the Build manufacturer and model strings, upper-casing the
 * first letter of each word.
 */
package app.permissions;

import android.os.Build;
import android.text.TextUtils;

public final class DeviceNameUtils {
    public static int sequence;

    /**
     * A null or empty string is returned as is. The flag resets after each whitespace character,
     * so only the first letter of each word is raised and the rest stay unchanged. Non-letters do
     * not clear the flag, so "1st" becomes "1St".
     */
    public static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) return str;

        char[] cArray = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;

        for (char c : cArray) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public static String getDeviceName() {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        // The prefix test is case-sensitive. Manufacturer "maker" with model "X1" gives "Maker
        // X1"; the model itself is not capitalized in this branch.
        if (str2.startsWith(str)) {
            return capitalizeWords(str2);
        } else {
            return capitalizeWords(str) + " " + str2;
        }
    }
}
