// Stand-in for the Bukkit API, not the real one: only the members GroupLights and the stand-in server call.
package org.bukkit.command;

public class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
