// Stand-in for the game server API's server: its plug-in manager and online players.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public void addPlayer(Player player) {
		players.put(player.getName(), player);
	}
}
