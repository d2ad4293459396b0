package com.melrivan.teluguvideostatus.utils;

/**
 * Text is sent to the server in the NSNonLossyASCIIStringEncoding form, so that emoji and Telugu
 * survive: characters below 128 pass through, 128-255 become \ooo (octal), the rest \\uXXXX per
 * UTF-16 unit, and a backslash becomes \\\\.
 */
public class NSNonLossyASCIIStringEncoding {

    public static String encodeToNonLossyAscii(String original) {
        StringBuilder out = new StringBuilder();
        for (char c : original.toCharArray()) {
            // Backslash is checked first because it is below 128 and would otherwise pass through
            // without its escape.
            if (c == '\\')
                out.append("\\\\");
            else if (c < 128)
                out.append(c);
            else if (c < 256)
                out.append(String.format("\\%03o", (int) c));
            else
                out.append(String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    public static String decodeFromNonLossyAscii(String original) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < original.length()) {
            char c = original.charAt(i);
            if (c == '\\' && i + 1 < original.length()) {
                char next = original.charAt(i + 1);
                if (next == '\\') {
                    out.append('\\');
                    i += 2;
                    continue;
                } else if (next == 'u' && i + 6 <= original.length()) {
                    out.append((char) Integer.parseInt(original.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } else if (next >= '0' && next <= '7' && i + 4 <= original.length()) {
                    out.append((char) Integer.parseInt(original.substring(i + 1, i + 4), 8));
                    i += 4;
                    continue;
                }
            }
            // A lone trailing backslash or a short escape is copied as plain text.
            out.append(c);
            i++;
        }
        return out.toString();
    }
}
