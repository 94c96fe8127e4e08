// Stand-in for the Bukkit API, not the real one: the data of a block that can be lit, such as a redstone lamp.
package org.bukkit.block.data;

public class Lightable extends BlockData {

    private boolean lit;

    public boolean isLit() {
        return lit;
    }

    public void setLit(boolean lit) {
        this.lit = lit;
    }
}
