package org.bukkit;

// Stand-in for Bukkit's ChatColor: the colours used, with their section-sign codes.
public enum ChatColor {
    AQUA('b'), BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
