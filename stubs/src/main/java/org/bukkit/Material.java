// Stand-in for the Bukkit API, not the real one: the materials GroupLights uses, one sign and one plain block.
package org.bukkit;

public enum Material {
    AIR, STONE, REDSTONE_LAMP, OAK_SIGN
}
