// Stand-in for the Bukkit API, not the real one: only the members GroupLights and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name) {
        super(name);
    }
}
