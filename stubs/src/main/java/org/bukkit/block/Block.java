// Stand-in for the Bukkit API, not the real one: only the members GroupLights and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Lightable;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockData data = new BlockData();
    String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        data = type == Material.REDSTONE_LAMP ? new Lightable() : new BlockData();
        lines = new String[] {"", "", "", ""};
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** A copy: changing it changes the block only through setBlockData. */
    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data) {
        this.data = data.clone();
    }

    public BlockState getState() {
        return type == Material.OAK_SIGN ? new Sign(this) : new BlockState(this);
    }
}
