// Stand-in for Bukkit's chat colours: each gives its colour code; the stand-in console strips them.
package org.bukkit;

public enum ChatColor {
    DARK_BLUE('1'), DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), BLUE('9'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
