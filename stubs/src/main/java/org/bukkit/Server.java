// Stand-in for a Minecraft server: loads one plug-in, then plays console lines to it as players and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    final PrintStream out;
    JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        // Each new server takes over as the one Bukkit answers for, whereas Bukkit's own setter
        // throws once a server is already set.
        Bukkit.server = this;
    }

    /** Usage: java -jar stubs.jar PLUGIN.jar, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Reads plugin.yml through the loader, creates the class named by its main and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        try (BufferedReader yml = new BufferedReader(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            String main = yml.lines().filter(line -> line.startsWith("main:")).findFirst().orElseThrow();
            plugin = (JavaPlugin) loader.loadClass(main.substring(5).trim()).getDeclaredConstructor().newInstance();
        }
        plugin.onEnable();
        return plugin;
    }

    /** Runs console lines until stop or the end of input, then disables the plug-in. */
    public void run(BufferedReader console) throws IOException {
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
                    case "chat" -> chat(words[1], line.trim().split(" +", 3)[2]);
                    case "quit" -> quit(words[1]);
                    case "tab" -> tab(words[1]);
                    default -> out.println("Unknown command: " + line);
                }
            } catch (RuntimeException e) {
                out.println("Can't do '" + line + "': " + e.getMessage());
            }
        }
        plugin.onDisable();
    }

    public PlayerJoinEvent join(String name, String... permissions) {
        Player player = new Player(name, List.of(permissions), out);
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        out.println(event.getJoinMessage());
        return event;
    }

    public AsyncPlayerChatEvent chat(String name, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(online(name), message, "<%1$s> %2$s");
        pluginManager.callEvent(event);
        out.println(String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage()));
        return event;
    }

    public PlayerQuitEvent quit(String name) {
        PlayerQuitEvent event = new PlayerQuitEvent(online(name), "§e" + name + " left the game");
        pluginManager.callEvent(event);
        out.println(event.getQuitMessage());
        players.remove(name);
        return event;
    }

    /** The tab list as the player sees it on his board: by team name, then by player name. */
    public List<String> tab(String name) {
        Scoreboard board = online(name).getScoreboard();
        Map<String, String> rows = new TreeMap<>();
        for (String shown : players.keySet()) {
            Team team = board.getEntryTeam(shown);
            rows.put((team == null ? "" : team.getName()) + "\0" + shown,
                    (team == null ? "" : team.getPrefix()) + shown);
        }
        rows.values().forEach(out::println);
        return new ArrayList<>(rows.values());
    }

    Player online(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
