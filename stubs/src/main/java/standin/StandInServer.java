// Stand-in for the game server's host program: loads ./plugins/*.jar, enables them and reads console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			// A jar without plugin.yml or a loadable main class throws out of main here, while
			// Bukkit logs the bad plug-in and loads the rest.
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.initialize(server, description);
			// Each plug-in is enabled right after loading, in the order listFiles gives, without
			// Bukkit's ordering by declared dependencies.
			plugin.onEnable();
			plugins.add(plugin);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] word = line.trim().split("\\s+");
			try {
				if (word[0].equals("player") && word.length == 8) {
					Location location = new Location(Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]));
					ItemStack held = new ItemStack(Material.valueOf(word[6]), Integer.parseInt(word[7]));
					server.addPlayer(new Player(word[1], location, new Vector(Double.parseDouble(word[5])), held));
				} else if (word[0].equals("place") && word.length == 4) {
					BlockCanBuildEvent event = new BlockCanBuildEvent(new Block(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3])), true);
					server.getPluginManager().callEvent(event);
					System.out.println(event.isBuildable() ? "Buildable." : "Not buildable.");
					for (Player player : server.getOnlinePlayers())
						System.out.println(player.getName() + " holds " + player.getItemInHand().getType() + " " + player.getItemInHand().getAmount());
				} else {
					throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException e) {
				System.out.println("Commands: player NAME X Y Z VY MATERIAL AMOUNT | place X Y Z | stop");
			}
		}
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}
}
