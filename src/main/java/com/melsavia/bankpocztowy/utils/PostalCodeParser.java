package com.melsavia.bankpocztowy.utils;

/**
 * Splits a six-digit ZUS declaration number (YYYYMM) into its four-digit year prefix and its
 * two-digit month suffix.
 */
public final class PostalCodeParser {

    private PostalCodeParser() {
    }

    public static int parsePrefix(String declaration) {
        return Integer.parseInt(declaration.substring(0, 4));
    }

    public static int parseSuffix(String declaration) {
        return Integer.parseInt(declaration.substring(4, 6));
    }

    public static int parseYear(String declaration) {
        return parsePrefix(declaration);
    }

    public static int parseMonth(String declaration) {
        return parseSuffix(declaration);
    }
}
