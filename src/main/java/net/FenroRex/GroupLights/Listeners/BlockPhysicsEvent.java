/*
 * Cancels block physics for any redstone lamp whose location is stored in some group, so a
 * group-controlled lamp is not switched by ordinary block updates.
 */
package net.FenroRex.GroupLights.Listeners;

import net.FenroRex.GroupLights.Util.GroupLightAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BlockPhysicsEvent implements Listener {

    @EventHandler
    public void onBlockPhysics(org.bukkit.event.block.BlockPhysicsEvent event){
        // Checking the material first means no other block type triggers the scan over every
        // group's lamp list.
        if (event.getBlock().getType().equals(Material.REDSTONE_LAMP)) {
            for (String group : GroupLightAPI.getGroups()) {
                for (Location loc : GroupLightAPI.getLampLocations(group)) {
                    if (loc.equals(event.getBlock().getLocation())) {
                        event.setCancelled(true);
                    }
                }
            }
        }
    }
}
