/*
 * Handles block clicks: a right click on a sign marked as a GroupLight switch reads the group name
 * from the sign's second line, asks GroupLightAPI to toggle that group and tells the player the
 * new state.
 */
package net.FenroRex.GroupLights.Listeners;

import net.FenroRex.GroupLights.Util.Color;
import net.FenroRex.GroupLights.Util.GroupLightAPI;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInterract implements Listener {

    /**
     * A right click on a GroupLight switch sign toggles the group named on its second line.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            BlockState state = event.getClickedBlock().getState();
            // The marker is compared without regard to case; left clicks, other blocks and other
            // signs pass through untouched.
            if(state instanceof Sign && ((Sign) state).getLine(0).equalsIgnoreCase("[grouplights]")){
                String groupname = ((Sign) state).getLine(1);
                // Existence is checked first, so toggleGroup only sees known groups; its result is
                // the new state, with true meaning on.
                if(!GroupLightAPI.groupExists(groupname)){
                    event.getPlayer().sendMessage(Color.color("&cThis GroupLight does not exists"));
                }
                else if(GroupLightAPI.toggleGroup(groupname)){
                    event.getPlayer().sendMessage(Color.color("&7GroupLight turned on"));
                }
                else{
                    event.getPlayer().sendMessage(Color.color("&7GroupLight turned off"));
                }
            }
        }
    }
}
