// Stands in for the Youku Nobel A/B-test SDK's string helper, not served: split of a value at each separator.
package com.youku.nobelsdk.Utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
    public static List<String> split(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        if (TextUtils.isEmpty(separator)) {
            return new ArrayList<>(Arrays.asList(value));
        }
        return new ArrayList<>(Arrays.asList(value.split(Pattern.quote(separator))));
    }
}
