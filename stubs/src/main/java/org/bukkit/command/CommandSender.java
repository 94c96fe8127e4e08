// Stand-in for the Bukkit API, not the real one: only the members GroupLights and the stand-in server call.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/** The console, or a player; an operator has every permission. */
public class CommandSender {

    private final String name;
    private boolean op = true;

    public CommandSender(String name) {
        this.name = name;
    }

    /** Prints each line of the message as "[name] text", colour codes removed. */
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(line));
        }
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
