// Stand-in for the Bukkit API: an online player, holding the permissions he joined with.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import org.bukkit.scoreboard.Scoreboard;

public class Player {

    final String name;
    final Collection<String> permissions;
    final PrintStream console;
    String displayName;
    /**
     * Each player starts on his own board here; Bukkit starts every player on the shared main
     * board.
     */
    Scoreboard scoreboard = new Scoreboard();

    public Player(String name, Collection<String> permissions, PrintStream console) {
        this.name = name;
        this.permissions = permissions;
        this.console = console;
        displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        console.println("[to " + name + "] " + message);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
