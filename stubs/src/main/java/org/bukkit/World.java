// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    String getGameRuleValue(String rule);

    Block getBlockAt(int x, int y, int z);
}
