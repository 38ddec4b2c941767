/*
 * Gives each player a rank from the first "tab.*" permission they hold, checked from owner down to
 * a default, and shows it through scoreboard team prefixes, the display name and the chat colour.
 * onEnable builds one shared scoreboard with a team per rank and only then registers the listener.
 * A join runs setPrefix, which picks the team, sets the prefixed display name and gives the
 * scoreboard to every online player. Chat repeats the same permission order separately, so the two
 * chains must be changed together.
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
	 * Shared by all players; it is created in onEnable, so it is null until the plugin is enabled.
	 */
	Scoreboard sb;
	
	@Override
	public void onEnable() {
		// A new scoreboard rather than the server's main one, so these teams exist only while this
		// plugin is enabled.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// The zero-padded numbers make a plain name sort match rank order, for example
		// "00002Leitung" sorts before "00010Youtuber".
		sb.registerNewTeam("00000Owner");
		sb.registerNewTeam("00001Admin");
		sb.registerNewTeam("00002Leitung");
		sb.registerNewTeam("00003SrMod");
		sb.registerNewTeam("00004Mod");
		sb.registerNewTeam("00005SrDev");
		sb.registerNewTeam("00006Dev");
		sb.registerNewTeam("00007SrSup");
		sb.registerNewTeam("00008Sup");
		sb.registerNewTeam("00009Builder");
		sb.registerNewTeam("00010Youtuber");
		sb.registerNewTeam("00011Gamma");
		sb.registerNewTeam("00012Premium");
		sb.registerNewTeam("00013Spieler");
		
		// Each team must already be registered, because getTeam returns the team looked up by that
		// exact name.
		sb.getTeam("00000Owner").setPrefix("§4Owner §7| §4");
		sb.getTeam("00001Admin").setPrefix("§4Admin §7| §4");
		sb.getTeam("00002Leitung").setPrefix("§dLeitung §7| §d");
		sb.getTeam("00003SrMod").setPrefix("§cSrMod §7| §c");
		sb.getTeam("00004Mod").setPrefix("§cMod §7| §c");
		sb.getTeam("00005SrDev").setPrefix("§bSrDev §7| §b");
		sb.getTeam("00006Dev").setPrefix("§bDev §7| §b");
		sb.getTeam("00007SrSup").setPrefix("§9SrSup §7| §9");
		sb.getTeam("00008Sup").setPrefix("§9Sup §7| §9");
		sb.getTeam("00009Builder").setPrefix("§eBuilder §7| §e");
		// This prefix holds only a colour code and no rank label.
		sb.getTeam("00010Youtuber").setPrefix("§5");
		sb.getTeam("00011Gamma").setPrefix("§aGamma §7| §a");
		sb.getTeam("00012Premium").setPrefix("§6Gold §7| §6");
		sb.getTeam("00013Spieler").setPrefix("§eSpieler §7| §7");
		
		// Registered last, so no join or chat event can arrive before the teams and prefixes
		// exist.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
	}

	/**
	 * The first %s in the format is the display name, which already carries the rank prefix from
	 * setPrefix, and the second is the message.
	 */
	@EventHandler
	public void Chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Only the first matching permission counts, so a player holding both tab.mod and tab.dev
		// gets the mod colour.
		if (p.hasPermission("tab.owner")) {
			e.setFormat("§4%s§7: §f%s");
		} else if (p.hasPermission("tab.admin")) {
			e.setFormat("§4%s§7: §f%s");
		} else if (p.hasPermission("tab.leitung")) {
			e.setFormat("§d%s§7: §f%s");
		} else if (p.hasPermission("tab.srmod")) {
			e.setFormat("§c%s§7: §f%s");
		} else if (p.hasPermission("tab.mod")) {
			e.setFormat("§c%s§7: §f%s");
		} else if (p.hasPermission("tab.srdev")) {
			e.setFormat("§b%s§7: §f%s");
		} else if (p.hasPermission("tab.dev")) {
			e.setFormat("§b%s§7: §f%s");
		} else if (p.hasPermission("tab.srsup")) {
			e.setFormat("§9%s§7: §f%s");
		} else if (p.hasPermission("tab.sup")) {
			e.setFormat("§9%s§7: §f%s");
		} else if (p.hasPermission("tab.builder")) {
			e.setFormat("§e%s§7: §f%s");
		} else if (p.hasPermission("tab.yt")) {
			e.setFormat("§5%s§7: §f%s");
		} else if (p.hasPermission("tab.gamma")) {
			e.setFormat("§6%s§7: §f%s");
		} else if (p.hasPermission("tab.premium")) {
			e.setFormat("§6%s§7: §f%s");
		} else {
			// Players with none of the permissions get grey.
			e.setFormat("§7%s§7: §f%s");
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		setPrefix(p);
		// Shows the permission list only to players who hold the "tab" permission.
		if (p.hasPermission("tab")) {
			p.sendMessage("§7§m-------------------------");
			p.sendMessage("§4Owner §7| §4tab.owner"); 
			p.sendMessage("§4Admin §7| §4tab.admin");
			p.sendMessage("§dLeitung §7| §dtab.leitung");
			p.sendMessage("§cSrMod §7| §ctab.srmod");
			p.sendMessage("§cMod §7| §ctab.mod");
			p.sendMessage("§bSrDev §7| §btab.srdev");
			p.sendMessage("§bDev §7| §btab.dev");
			p.sendMessage("§9SrSup §7| §9tab.srsup"); 
			p.sendMessage("§9Sup §7| §9tab.sup");
			p.sendMessage("§eBuilder §7| §etab.builder");
			p.sendMessage("§5YouTuber §7| §5tab.yt");
			p.sendMessage("§aGamma §7| §atab.gamma");
			p.sendMessage("§6Gold §7| §6tab.premium");
			p.sendMessage("§eSpieler §7| §7");  
			p.sendMessage("§7§m-------------------------");
			p.sendMessage("§eWhen you wan`t to disable this info add this permission§c!");
			p.sendMessage("§b-tab");
			p.sendMessage("§7§m-------------------------");
		}
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
	}
	
	/**
	 * Takes the rank from the first permission that matches, in the same order as in Chat, adds
	 * the player to that team and sets their display name.
	 */
	private void setPrefix(Player p) {
		// Every branch below replaces this value, so the team lookup never receives an empty
		// string.
		String team = "";
		if (p.hasPermission("tab.owner")) {
			team = "00000Owner";
		} else if (p.hasPermission("tab.admin")) {
			team = "00001Admin";
		} else if (p.hasPermission("tab.leitung")) {
			team = "00002Leitung";
		} else if (p.hasPermission("tab.srmod")) {
			team = "00003SrMod";
		} else if (p.hasPermission("tab.mod")) {
			team = "00004Mod";
		} else if (p.hasPermission("tab.srdev")) {
			team = "00005SrDev";
		} else if (p.hasPermission("tab.dev")) {
			team = "00006Dev";
		} else if (p.hasPermission("tab.srsup")) {
			team = "00007SrSup";
		} else if (p.hasPermission("tab.sup")) {
			team = "00008Sup";
		} else if (p.hasPermission("tab.builder")) {
			team = "00009Builder";
		} else if (p.hasPermission("tab.yt")) {
			team = "00010Youtuber";
		} else if (p.hasPermission("tab.gamma")) {
			team = "00011Gamma";
		} else if (p.hasPermission("tab.premium")) {
			team = "00012Premium";
		} else {
			team = "00013Spieler";
		}

		sb.getTeam(team).addPlayer(p);
		// The prefix ends in a colour code, so the name takes the rank colour, for example
		// "§4Owner §7| §4" followed by the name.
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		
		// Each join reassigns the shared scoreboard to all online players, so the newcomer sees
		// the team prefixes too.
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sb);
		}
	}
}
