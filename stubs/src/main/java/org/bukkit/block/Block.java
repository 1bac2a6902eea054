// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Material getType();

    void setType(Material type);
}
