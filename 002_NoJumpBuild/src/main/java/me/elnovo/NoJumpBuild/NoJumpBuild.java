package me.elnovo.NoJumpBuild;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. On enable it makes sure the plugin folder and both config files exist, then
 * loads them into the block listener.
 */
public class NoJumpBuild extends JavaPlugin {
	
	private final NoJumpBuildBlockListener blockListener = new NoJumpBuildBlockListener(this);
	private static Logger log = Logger.getLogger("Minecraft");
	
	private static String pluginName = "NoJumpBuild";
	
	public void onEnable()
	{
		log.info(pluginName + " Version " + this.getDescription().getVersion() + " is now enabled.");
		
		PluginManager pm = this.getServer().getPluginManager();
		
		
		// The directory must exist before either file is created inside it. An IOException from
		// any step skips the steps after it.
		try {
			this.checkDirectory();
			this.verifyFile();
			this.verifyPermissions();
		} catch (IOException e) 
		{
			log.info("File error.");
			e.printStackTrace();
		}
		
		// This runs even if file loading failed, in which case the listener keeps empty lists.
		pm.registerEvents(this.blockListener, this);
	}
	
	public void onDisable()
	{
		log.info(pluginName + " has been disabled.");
	}
	
	public void checkDirectory() throws IOException
	{
		// The path is relative to the process working directory.
		File f = new File("plugins/NoJumpBuild");
		if(!f.exists())
		{
			f.mkdirs();
			log.info(pluginName + ":  NoJumpBuild directory has been created.");
		}
	}
	public void verifyFile() throws IOException
	{
		File f = new File("plugins/NoJumpBuild/allowedMaterials.yml");
		if(f.exists()==true)
		{
			// Read in materials from a file.
			
			BufferedReader in = new BufferedReader(new FileReader(f));
			String material;
			List<Material> allowed = new ArrayList<Material>();
			
			// No lines are skipped here. Each trimmed line is tried as a numeric ID first and then as an
			// upper-cased name, so "gravel" and "GRAVEL" match the same material.
			while((material = in.readLine()) != null)
			{
				try {
					allowed.add(Material.getMaterial(Integer.parseInt(material.trim()))); // Assume that it is an integer
				} catch (NumberFormatException nfe)
				{
					allowed.add(Material.getMaterial(material.trim().toUpperCase())); // Isn't an integer, assume name.
				}
			}
			
			in.close();
			
			this.blockListener.setAllowedMaterials(allowed);
			log.info(pluginName + ":  Allowed materials read from file.");
		}
		else
		{
			// The new file holds only commented text, and nothing is passed to the listener on
			// this path. Both lists stay empty until the plugin is next enabled.
			f.createNewFile(); 
			// If it doesn't exist, make the file.
			BufferedWriter out = new BufferedWriter(new FileWriter(f));
			
			String message = "# NoJumpBuild #\n"
						+ "# List the materials that are allowed to be placed while jumping.\n"
						+ "# Example:\n"
						+ "\n# cobblestone \n# gravel \n"
						+ "\n# This allows cobblestone and gravel to be placed while jumping.\n"
						+ "# You can put either the block ID or the block name itself (case insensitive).\n";
			out.write(message);	
			out.close();
			log.info(pluginName + ":  allowedMaterials.yml has been created.");
		}
		
	}
	public void verifyPermissions() throws IOException
	{
		File f = new File("plugins/NoJumpBuild/permissions.yml");
		if(f.exists()==true)
		{
			// Read in player names from a file, skipping comments and blank lines.
			
			BufferedReader in = new BufferedReader(new FileReader(f));
			String line;
			List<String> allowed = new ArrayList<String>();
			
			while((line = in.readLine()) != null)
			{
				// Names are trimmed here and upper-cased by the listener.
				if(!(line.startsWith("#")) && !(line.isEmpty()))
					allowed.add(line.trim());
			}
			
			in.close();
			
			this.blockListener.setBuildPermission(allowed);
			log.info(pluginName + ":  Permissions read from file.");
		}
		else
		{
			f.createNewFile();
			// If it doesn't exist, make the file.
			BufferedWriter out = new BufferedWriter(new FileWriter(f));
			
			String message = "# NoJumpBuild #\n"
					+ "# List the names of players allowed to jump build, one on each line.\n"
					+ "# Example:\n"
					+ "\n# playerone \n# playertwo \n"
					+ "\n# This allows players playerone and playertwo to jump build. (Case insensitive).\n";
			
			out.write(message);	
			out.close();
			log.info(pluginName + ":  permissions.yml has been created.");
		}
		
	}

	
}
