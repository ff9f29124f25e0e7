/*
 * Keeps a build-restriction plugin's setup on enable: it logs the version, makes sure the
 * plugins/NoJumpBuild directory exists, then either loads allowedMaterials.txt into the block
 * listener or creates that file empty. Only after that does it register the listener for build
 * checks, so the allowed list is filled before any event arrives. File errors are logged and
 * printed, but registration still happens, with whatever materials were read up to that point.
 */
package me.elnovo.NoJumpBuild;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class NoJumpBuild extends JavaPlugin {
	/**
	 * The listener is created with this plugin so it can reach the server's online player list;
	 * onEnable fills its allowed list before registering it.
	 */
	private final NoJumpBuildBlockListener blockListener = new NoJumpBuildBlockListener(this);
	private static Logger log = Logger.getLogger("Minecraft");
	private static String pluginName = "NoJumpBuild";
	
	


	public void onEnable () {
		log.info(pluginName + " Version " + this.getDescription().getVersion() + " is now enabled.");
		PluginManager pm = this.getServer().getPluginManager();
		
		try{
		checkDirectory();
		verifyFile();
		}
		catch (IOException e){
			log.info("File error.");
			e.printStackTrace();
		}
		
		

		// Highest priority runs this listener after lower-priority ones, so its setBuildable
		// decision overrides theirs.
		pm.registerEvent(Event.Type.BLOCK_CANBUILD, blockListener, Event.Priority.Highest, this);
	}
	
	public void onDisable () {
		log.info(pluginName + " has been disabled.");
	}
	
	/**
	 * The path is relative, so the directory is resolved against the server's working directory.
	 */
	public void checkDirectory () throws IOException{	
		File f = new File("plugins/NoJumpBuild");
		if (!f.exists()){
			f.mkdirs();
			log.info(pluginName + ":  NoJumpBuild directory has been created.");
		}
	}
	
	public void verifyFile () throws IOException {
		File f = new File("plugins/NoJumpBuild/allowedMaterials.txt");
		if (f.exists()){
			BufferedReader in = new BufferedReader(new FileReader(f));
			String material;
			// Each line adds exactly one entry, so a blank line or a duplicate line still adds an
			// element.
			List<Material>allowed = new ArrayList<Material>();
			
			
			// Each trimmed line is a numeric material id or, if integer parsing fails, a material name
			// matched in upper case.
			while ((material = in.readLine()) != null){
				try{
				allowed.add(Material.getMaterial(Integer.parseInt(material.trim())));
				}
				catch(NumberFormatException nfe){
					allowed.add(Material.getMaterial(material.trim().toUpperCase()));
				}
			}
			
			in.close();
			// The listener appends these entries rather than replacing its list, so calling
			// verifyFile again would add duplicates.
			blockListener.setAllowedMaterials(allowed);
			log.info(pluginName + ":  Allowed materials read from file.");
		}
		else{
			// The new file is empty, so the next start reads no materials and every nearby falling
			// placement stays subject to the velocity check.
			f.createNewFile();
			log.info(pluginName + ":  allowedMaterials.txt has been created.");
		}
	}
}
