// Stand-in for ScoreboardStats' error for a plug-in it cannot link.
package com.github.games647.scoreboardstats.variables;

public class UnsupportedPluginException extends RuntimeException {
    public UnsupportedPluginException(String message) {
        super(message);
    }
}
