// Stand-in for the Bukkit API, not the real one: only the members GroupLights calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class Chunk {

    final List<Block> blocks = new ArrayList<>();

    /** The states of the signs in this column. */
    public BlockState[] getTileEntities() {
        return blocks.stream().map(Block::getState).filter(state -> state instanceof Sign).toArray(BlockState[]::new);
    }
}
