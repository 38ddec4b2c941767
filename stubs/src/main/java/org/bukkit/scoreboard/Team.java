// Stand-in for the Bukkit API: a team holds player names, and a name stands in one team per board.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.entity.Player;

public class Team {

    final Scoreboard board;
    final String name;
    final Set<String> entries = new HashSet<>();
    String prefix = "";

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addPlayer(Player player) {
        board.teams.values().forEach(team -> team.entries.remove(player.getName()));
        entries.add(player.getName());
    }
}
