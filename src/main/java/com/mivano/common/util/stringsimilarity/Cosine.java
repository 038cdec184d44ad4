/*
 * Computes a cosine similarity between two strings by cutting each into overlapping k-character
 * shingles and counting them. Runs of whitespace are collapsed to one space first. similarity
 * checks its inputs and returns early for equal or too-short strings. It then builds both count
 * maps with getProfile and divides dotProduct by the product of the two norms. The methods are
 * static and share only the constants k and SPACE_REG.
 */
package com.mivano.common.util.stringsimilarity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Cosine {
    /**
     * Shingle length; any input shorter than this makes similarity return 0 unless both strings
     * are equal.
     */
    public static final int k = 3;
    public static final Pattern SPACE_REG = Pattern.compile("\\s+");

    public static double similarity(String s1, String s2) {
        if (s1 == null) {
            throw new NullPointerException("s1 must not be null");
        }
        if (s2 == null) {
            throw new NullPointerException("s2 must not be null");
        }
        // Equal strings return 1 before any profile is built, even when they are shorter than k.
        if (s1.equals(s2)) {
            return 1;
        }
        if(s1.length()<k || s2.length()<k){
            return 0;
        }
        Map<String, Integer> profile1 = getProfile(s1);
        Map<String, Integer> profile2 = getProfile(s2);
        // Guards against dividing by a zero norm: "a    " passes the length check, but it
        // normalizes to "a ", which yields no shingles.
        if (profile1.isEmpty() || profile2.isEmpty()) {
            return 0;
        }
        return dotProduct(profile1, profile2) / (norm(profile1) * norm(profile2));
    }

    public static Map<String, Integer> getProfile(String string) {
        HashMap<String, Integer> shingles = new HashMap<>();
        String normalized = SPACE_REG.matcher(string).replaceAll(" ");
        // The bound gives length - k + 1 shingles, so "hello" yields "hel", "ell" and "llo". A
        // normalized string shorter than k gives no iterations.
        for (int i = 0; i < normalized.length() - k + 1; ++i) {
            String shingle = normalized.substring(i, i + k);
            Integer old = shingles.get(shingle);
            if (old != null) {
                shingles.put(shingle, old + 1);
                continue;
            }
            shingles.put(shingle, 1);
        }
        return Collections.unmodifiableMap(shingles);
    }

    public static double dotProduct(Map<String, Integer> profile1, Map<String, Integer> profile2) {
        // Iterate over the smaller profile and look up in the larger one
        Map<String, Integer> elementHolder;
        Map<String, Integer> element2Holder;
        // On equal sizes profile2 is the one iterated; the sum is the same either way.
        if (profile1.size() < profile2.size()) {
            elementHolder = profile1;
            element2Holder = profile2;
        } else {
            elementHolder = profile2;
            element2Holder = profile1;
        }
        double product = 0.0D;
        for (Map.Entry<String, Integer> entry : elementHolder.entrySet()) {
            Integer number2 = element2Holder.get(entry.getKey());
            if (number2 == null) continue;
            // Each count is widened to double before multiplying, so large counts cannot overflow
            // int.
            product += (double) entry.getValue().intValue() * (double) number2.intValue();
        }
        return product;
    }

    public static double norm(Map<String, Integer> profile) {
        double agg = 0.0D;
        for (Map.Entry<String, Integer> entry : profile.entrySet()) {
            // Sums the squared counts, so counts {2, 1} give a norm of sqrt(5).
            agg += (double) entry.getValue().intValue() * 1.0D * (double) entry.getValue().intValue();
        }
        return Math.sqrt(agg);
    }
}
