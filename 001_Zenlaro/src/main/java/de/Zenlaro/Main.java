/*
 * Bukkit plugin that shows each player's rank through one shared scoreboard whose eleven teams
 * carry colored rank prefixes. When a player joins, setPrefix picks the first rank permission they
 * hold, adds them to that team, writes the team prefix into their display name and gives the board
 * to every online player. The chat handler colors names using the same permission order, and the
 * join and quit messages show the prefixed display name.
 */
package de.Zenlaro;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener {

    /**
     * Created in onEnable; every player is given this same instance, so team membership is shared
     * across all viewers.
     */
    Scoreboard sb;

    public void onEnable() {

        sb = Bukkit.getScoreboardManager().getNewScoreboard();

        // The numeric part of each team name sorts the ranks in the tab list
        sb.registerNewTeam("00000Admin");
        sb.registerNewTeam("00001SrMod");
        sb.registerNewTeam("00002Mod");
        sb.registerNewTeam("00003SrDev");
        sb.registerNewTeam("00004Dev");
        sb.registerNewTeam("00005Sup");
        sb.registerNewTeam("00006Builder");
        sb.registerNewTeam("00007Youtuber");
        sb.registerNewTeam("00008Premium+");
        sb.registerNewTeam("00009Premium");
        sb.registerNewTeam("00010Spieler");

        // Each name must match a team registered above exactly, since getTeam returns null for an
        // unknown name.
        sb.getTeam("00000Admin").setPrefix("§4Admin §7| §4");
        sb.getTeam("00001SrMod").setPrefix("§cSrMod §7| §c");
        sb.getTeam("00002Mod").setPrefix("§cMod §7| §c");
        sb.getTeam("00003SrDev").setPrefix("§bSrDev §7| §b");
        sb.getTeam("00004Dev").setPrefix("§bDev §7| §b");
        sb.getTeam("00005Sup").setPrefix("§9Sup §7| §9");
        sb.getTeam("00006Builder").setPrefix("§eBuilder §7| §e");
        sb.getTeam("00007Youtuber").setPrefix("§5");
        sb.getTeam("00008Premium+").setPrefix("§6Gold+ §7| §6");
        sb.getTeam("00009Premium").setPrefix("§6");
        sb.getTeam("00010Spieler").setPrefix("§eSpieler §7| §7");

        // Done last so no handler can run before sb and its teams exist.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public void onDisable() {

    }

    /**
     * The first %s takes the display name, which already holds the rank prefix from setPrefix, and
     * the second takes the message. Permissions are checked in the same order as setPrefix, so a
     * player with tab.mod and tab.premium gets the tab.mod color.
     */
    @EventHandler
    public void Chat(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();

        if (p.hasPermission("tab.admin")) {
            e.setFormat("§4%s§7: §f%s");
        } else if (p.hasPermission("tab.srmod")) {
            e.setFormat("§c%s§7: §f%s");
        } else if (p.hasPermission("tab.mod")) {
            e.setFormat("§c%s§7: §f%s");
        } else if (p.hasPermission("tab.srdev")) {
            e.setFormat("§b%s§7: §f%s");
        } else if (p.hasPermission("tab.dev")) {
            e.setFormat("§b%s§7: §f%s");
        } else if (p.hasPermission("tab.sup")) {
            e.setFormat("§9%s§7: §f%s");
        } else if (p.hasPermission("tab.builder")) {
            e.setFormat("§e%s§7: §f%s");
        } else if (p.hasPermission("tab.yt")) {
            e.setFormat("§5%s§7: §f%s");
        } else if (p.hasPermission("tab.premium+")) {
            e.setFormat("§6%s§7: §f%s");
        } else if (p.hasPermission("tab.premium")) {
            e.setFormat("§6%s§7: §f%s");
        } else {
            // Fallback for players holding none of the rank permissions.
            e.setFormat("§7%s§7: §f%s");
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        // Runs before the join message so getDisplayName already includes the prefix.
        setPrefix(p);

        e.setJoinMessage("§f[§a+§f] " + p.getDisplayName());

    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {

        Player p = e.getPlayer();

        e.setQuitMessage("§f[§c-§f] " + p.getDisplayName());
    }

    /**
     * The first matching permission, from top to bottom, decides the team, so a higher rank wins
     * over any lower ones the player also has.
     */
    private void setPrefix(Player p) {

        // Every branch below overwrites this, so the empty value never reaches getTeam.
        String team = "";

        if (p.hasPermission("tab.admin")) {
            team = "00000Admin";
        } else if (p.hasPermission("tab.srmod")) {
            team = "00001SrMod";
        } else if (p.hasPermission("tab.mod")) {
            team = "00002Mod";
        } else if (p.hasPermission("tab.srdev")) {
            team = "00003SrDev";
        } else if (p.hasPermission("tab.dev")) {
            team = "00004Dev";
        } else if (p.hasPermission("tab.sup")) {
            team = "00005Sup";
        } else if (p.hasPermission("tab.builder")) {
            team = "00006Builder";
        } else if (p.hasPermission("tab.yt")) {
            team = "00007Youtuber";
        } else if (p.hasPermission("tab.premium+")) {
            team = "00008Premium+";
        } else if (p.hasPermission("tab.premium")) {
            team = "00009Premium";
        } else {
            team = "00010Spieler";
        }

        sb.getTeam(team).addPlayer(p);
        // Example: a player named Steve with tab.admin gets the display name "§4Admin §7|
        // §4Steve".
        p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());

        // Sent to every online player on each join, not just the new one, so all clients see the
        // updated teams.
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.setScoreboard(sb);
        }
    }
}
