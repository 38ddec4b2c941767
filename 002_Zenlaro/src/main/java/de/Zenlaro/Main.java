/*
 * Sorts players into rank teams on one scoreboard owned by the plugin, and colors their names and
 * chat by that rank. onEnable builds the board and registers both handlers. onJoin files each
 * player into a team, and Chat picks a format for each message. Both walk the same ordered
 * permission checks, and the first match decides the rank.
 */
package de.Zenlaro;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener{	
	
	/**
	 * Set in onEnable and read by setPrefix, so joins handled before enabling would find it null.
	 */
	Scoreboard sb;
	@Override
	public void onEnable() {
		
		// A fresh scoreboard keeps these teams off the server's main board; later getTeam calls
		// depend on exactly these names.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		sb.registerNewTeam("00000Admin");
		sb.registerNewTeam("00001SrDev");
		sb.registerNewTeam("00002Dev");
		sb.registerNewTeam("00003SrMod");
		sb.registerNewTeam("00004Mod");
		sb.registerNewTeam("00005Sup");
		sb.registerNewTeam("00006Arch");
		sb.registerNewTeam("00007Youtuber");
		sb.registerNewTeam("00008Premium+");
		sb.registerNewTeam("00009Premium");
		sb.registerNewTeam("00010Spieler");
		
		sb.getTeam("00000Admin").setPrefix("§4Admin §7| §4");
		sb.getTeam("00001SrDev").setPrefix("§bSrDev §7| §b");
		sb.getTeam("00002Dev").setPrefix("§bDev §7| §b");
		sb.getTeam("00003SrMod").setPrefix("§cSrMod §7| §c");
		sb.getTeam("00004Mod").setPrefix("§cMod §7| §c");
		sb.getTeam("00005Sup").setPrefix("§9Sup §7| §9");
		sb.getTeam("00006Arch").setPrefix("§eArch §7| §e");
		sb.getTeam("00007Youtuber").setPrefix("§5");
		sb.getTeam("00008Premium+").setPrefix("§6");
		sb.getTeam("00009Premium").setPrefix("§6");
		sb.getTeam("00010Spieler").setPrefix("§a");
		
		// Without this registration neither handler below ever runs.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {	
	}

	@EventHandler
	public void Chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		// First %s is the display name and the second is the message. A player with both tab.admin
		// and tab.mod gets the admin format, because that check comes first.
		if(p.hasPermission("tab.admin")) {
			e.setFormat("§4%s§7: §f%s");
		}else if(p.hasPermission("tab.srdev")){
			e.setFormat("§b%s§7: §f%s");
		}else if(p.hasPermission("tab.dev")){
			e.setFormat("§b%s§7: §f%s");
		}else if(p.hasPermission("tab.srmod")){
			e.setFormat("§c%s§7: §f%s");
		}else if(p.hasPermission("tab.mod")){
			e.setFormat("§c%s§7: §f%s");
		}else if(p.hasPermission("tab.sup")){
			e.setFormat("§9%s§7: §f%s");
		}else if(p.hasPermission("tab.arch")){
			e.setFormat("§e%s§7: §f%s");
		}else if(p.hasPermission("tab.yt")){
			e.setFormat("§5%s§7: §f%s");
		}else if(p.hasPermission("tab.premium+")){
			e.setFormat("§6%s§7: §f%s");
		}else if(p.hasPermission("tab.premium")){
			e.setFormat("§6%s§7: §f%s");
		}else {
			e.setFormat("§a%s§7: §f%s");
		}
		
		
		
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		setPrefix(e.getPlayer());
	}

	private void setPrefix(Player p) {
		// Mirrors the order in Chat; changing one list without the other makes name and chat
		// colors disagree.
		String team = "";
		if(p.hasPermission("tab.admin")) {
			team = "00000Admin";
		}else if(p.hasPermission("tab.srdev")){
			team = "00001SrDev";
		}else if(p.hasPermission("tab.dev")){
			team = "00002Dev";
		}else if(p.hasPermission("tab.srmod")){
			team = "00003SrMod";
		}else if(p.hasPermission("tab.mod")){
			team = "00004Mod";
		}else if(p.hasPermission("tab.sup")){
			team = "00005Sup";
		}else if(p.hasPermission("tab.arch")){
			team = "00006Arch";
		}else if(p.hasPermission("tab.yt")){
			team = "00007Youtuber";
		}else if(p.hasPermission("tab.premium+")){
			team = "00008Premium+";
		}else if(p.hasPermission("tab.premium")){
			team = "00009Premium";
		}else {
			team = "00010Spieler";
		}
		
		sb.getTeam(team).addPlayer(p);
		// The fallback team, for example, gives "§a" + "Steve".
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		
		// Every online player gets the shared board, so the newcomer's team prefix shows for
		// everyone.
		for(Player all : Bukkit.getOnlinePlayers())
			all.setScoreboard(sb);
	}
}
