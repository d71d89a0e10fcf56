package com.solsario.thenews.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @category utilities
 *
 * General utilities for the News app.
 */
public class Utils {

    /**
     * @category Utilities
     * Takes an InputStream and copies it to the OutputStream in chunks of
     * 1024 bytes. A failed read or write reaches the caller.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        // Neither stream is closed here; the caller owns both.
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        while(true) {
            // A read may return fewer than 1024 bytes, so only count bytes are written.
            int count = is.read(bytes, 0, buffer_size);

            // -1 marks the end of the stream.
            if (count == -1)
                break;
            os.write(bytes, 0, count);
        }
    }

    /**
     * Returns the first words of a string, followed by "..." when it was shortened.
     * @param string String
     * @param noOfWords Integer
     * @return String
     */
    public static String getStringWithAmountOfWords(String string, int noOfWords){
        // Zero, negative and Integer.MAX_VALUE counts are rejected.
        if (noOfWords <= 0 || noOfWords >= Integer.MAX_VALUE){
            throw new IllegalArgumentException("Not a valid amount of words given.");
        }
        final StringBuilder summary = new StringBuilder();
        int x = 0;
        // Splits on single spaces, so consecutive spaces give empty words that still count.
        final String[] words = string.split(" ");
        for (; x < noOfWords && x <= words.length-1; x++){
            // Every word is followed by a space. For example, "a b c d" with 2 words gives "a b
            // ...".
            summary.append(words[x]).append(" ");
        }
        // Words remain beyond the limit, so the text was shortened.
        if (x < words.length)
            summary.append("...");
        return summary.toString();
    }

}
