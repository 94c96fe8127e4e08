/*
 * Translates ampersand color codes in a message into Minecraft chat formatting.
 */
package net.FenroRex.GroupLights.Util;

import org.bukkit.ChatColor;

public class Color {

    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
