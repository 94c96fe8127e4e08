// Stand-in for the Bukkit API, not the real one: a snapshot of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class BlockState {

    final Block block;
    private final Material type;
    private BlockData data;

    BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getBlockData();
    }

    public void setBlockData(BlockData data) {
        this.data = data;
    }

    /** Writes the state back to its block, unless the block has become another material since. */
    public boolean update() {
        if (block.getType() != type) {
            return false;
        }
        block.setBlockData(data);
        return true;
    }
}
