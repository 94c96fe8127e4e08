// Stand-in for the Bukkit API, not the real one: a world of blocks that are AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    /** The 16x16 columns that hold set blocks. */
    public Chunk[] getLoadedChunks() {
        Map<List<Integer>, Chunk> chunks = new LinkedHashMap<>();
        blocks.forEach((key, block) -> {
            if (block.getType() != Material.AIR) {
                chunks.computeIfAbsent(List.of(key.get(0) >> 4, key.get(2) >> 4), column -> new Chunk()).blocks.add(block);
            }
        });
        return chunks.values().toArray(new Chunk[0]);
    }
}
