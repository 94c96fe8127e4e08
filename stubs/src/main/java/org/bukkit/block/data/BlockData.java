// Stand-in for the Bukkit API, not the real one: the data of a block with no properties.
package org.bukkit.block.data;

public class BlockData implements Cloneable {

    @Override
    public BlockData clone() {
        try {
            return (BlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
