package com.solsario.thenews.utils;

/**
 * @category Utilities
 * Text helpers for the lists.
 */
public class Text {

    /**
     * The text itself when it has at most max characters, else its first max characters
     * followed by "...".
     */
    public static String ellipsize(String text, int max) {
        if (text.length() <= max)
            return text;
        return text.substring(0, max) + "...";
    }
}
