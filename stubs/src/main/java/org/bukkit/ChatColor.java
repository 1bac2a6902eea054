// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit;

/**
 * A colour code: the section sign followed by one character.
 */
public enum ChatColor {
    DARK_GREEN('2'),
    GOLD('6'),
    GRAY('7'),
    GREEN('a'),
    RED('c'),
    YELLOW('e'),
    RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
