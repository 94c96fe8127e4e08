// Stand-in for the Bukkit API, not the real one: only the members GroupLights and the stand-in server call.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    private static final String CODES = "[0-9A-FK-ORa-fk-or]";

    /** Turns each altColorChar that stands before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=" + CODES + ")", "\u00a7");
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7" + CODES, "");
    }
}
