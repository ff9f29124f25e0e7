/*
 * Checks the NoJumpBuild plug-in with annotation-based listeners. Each test enables it from
 * plugin.yml, sets players by name and fires one BlockCanBuildEvent for block (0, 64, 0). It reads
 * back the flag, the held stack amounts and a buffer fed by the "Minecraft" logger and System.out.
 * Files in plugins/NoJumpBuild are deleted before every test.
 */
package me.elnovo.NoJumpBuild;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.Vector;
import org.junit.*;

public class NoJumpBuildTest
{
	private final Server server = new Server();
	private final NoJumpBuild plugin = new NoJumpBuild();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Handler log = new StreamHandler(out, new SimpleFormatter());
	private final PrintStream standardOut = System.out;

	/**
	 * Public and static so registerEvents can reach allow through getMethods and invoke it; its
	 * parameter type limits it to BlockCanBuildEvent and its annotation sets the priority.
	 */
	public static class AllowAtHigh implements Listener
	{
		@EventHandler (priority = EventPriority.HIGH)
		public void allow(BlockCanBuildEvent event)
		{
			event.setBuildable(true);
		}
	}

	@Before
	public void clear()
	{
		File folder = new File("plugins/NoJumpBuild");
		if(folder.exists())
			for(File f : folder.listFiles())
				f.delete();
		folder.mkdirs();
		Logger.getLogger("Minecraft").addHandler(log);
		// Player.sendRawMessage prints, so player messages land in the same buffer as the log
		// records.
		System.setOut(new PrintStream(out));
	}

	@After
	public void restore()
	{
		Logger.getLogger("Minecraft").removeHandler(log);
		System.setOut(standardOut);
	}

	private void enable() throws IOException
	{
		plugin.initialize(server, new PluginDescriptionFile(NoJumpBuild.class.getResourceAsStream("/plugin.yml")));
		plugin.onEnable();
	}

	private ItemStack player(String name, double x, double y, double velocity, Material held)
	{
		ItemStack stack = new ItemStack(held, 10);
		server.addPlayer(new Player(name, new Location(x, y, 0.5), new Vector(velocity), stack));
		return stack;
	}

	private boolean place(boolean buildable)
	{
		BlockCanBuildEvent event = new BlockCanBuildEvent(new Block(0, 64, 0), buildable);
		server.getPluginManager().callEvent(event);
		return event.isBuildable();
	}

	private String console()
	{
		log.flush();
		return out.toString();
	}

	@Test
	public void firstStartMakesCommentedFilesAndLogs() throws IOException
	{
		new File("plugins/NoJumpBuild").delete();
		enable();
		plugin.onDisable();
		// Each file is expected to hold example entries on their own "#" lines, the surrounding
		// newlines pinning each to a whole line.
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/NoJumpBuild/allowedMaterials.yml"))).contains("\n# cobblestone \n"));
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/NoJumpBuild/permissions.yml"))).contains("\n# playerone \n"));
		assertTrue(console().contains("NoJumpBuild Version 2.0 is now enabled."));
		assertTrue(console().contains("NoJumpBuild has been disabled."));
	}

	@Test
	public void onlyAFallingPlayerNearAndAboveIsRefused() throws IOException
	{
		enable();
		player("Alex", 2.5, 65, -0.5, Material.DIRT);
		player("Sam", 0.5, 64, -0.5, Material.DIRT);
		assertTrue(place(true));
		assertFalse(place(false));
		// At x -0.5 Steve floors to block x -1, one off, and his small downward velocity is
		// expected to turn a refused placement buildable.
		player("Steve", -0.5, 65, -0.0784, Material.DIRT);
		assertTrue(place(false));
		ItemStack held = player("Steve", 1.5, 65, -0.5, Material.DIRT);
		ItemStack empty = player("Sam", 0.5, 65, -0.5, Material.AIR);
		empty.setAmount(0);
		server.getPluginManager().registerEvents(new AllowAtHigh(), plugin);
		// AllowAtHigh sets true at HIGH, so ending false shows the plug-in refuses later; Steve
		// then loses one item and Sam's empty stack stays at 0.
		assertFalse(place(true));
		assertEquals(9, held.getAmount());
		assertEquals(0, empty.getAmount());
		assertTrue(console().contains("Cannot place block."));
	}

	@Test
	public void allowedMaterialsByIdOrNameLetAFallingPlayerBuild() throws IOException
	{
		// Id 4 gives COBBLESTONE, but the trailing spaces and lower-case gravel, against
		// getMaterial's exact names, need the plug-in to trim and ignore case.
		Files.write(Paths.get("plugins/NoJumpBuild/allowedMaterials.yml"), "4 \ngravel \n".getBytes());
		enable();
		assertTrue(console().contains("Allowed materials read from file."));
		ItemStack cobblestone = player("Steve", 0.5, 65, -0.5, Material.COBBLESTONE);
		assertTrue(place(false));
		assertEquals(10, cobblestone.getAmount());
		player("Steve", 0.5, 65, -0.5, Material.GRAVEL);
		assertTrue(place(false));
	}

	@Test
	public void playerNamedInPermissionsIsPassedOver() throws IOException
	{
		// A "#" line, a blank line, then "steve " with a trailing space: it must match Steve,
		// while Alex in the same spot is still refused and charged.
		Files.write(Paths.get("plugins/NoJumpBuild/permissions.yml"), "# players\n\nsteve \n".getBytes());
		enable();
		assertTrue(console().contains("Permissions read from file."));
		ItemStack steve = player("Steve", 0.5, 65, -0.5, Material.DIRT);
		ItemStack alex = player("Alex", 0.5, 65, -0.5, Material.DIRT);
		assertFalse(place(true));
		assertEquals(10, steve.getAmount());
		assertEquals(9, alex.getAmount());
	}
}
