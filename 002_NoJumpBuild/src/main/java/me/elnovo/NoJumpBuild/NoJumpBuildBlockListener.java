package me.elnovo.NoJumpBuild;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockCanBuildEvent;

/**
 * Decides whether a block may be placed, using the positions, velocity and held item of online
 * players.
 */
public class NoJumpBuildBlockListener implements Listener {
	
	public NoJumpBuild plugin;
	public List<Material> allowed = new ArrayList<Material>();
	public List<String> hasPermission = new ArrayList<String>();
	
	public NoJumpBuildBlockListener(NoJumpBuild instance)
	{
		plugin = instance;
	}
	/**
	 * This appends rather than replaces, so repeated calls accumulate entries.
	 */
	public void setAllowedMaterials(List<Material> list)
	{
		for(Material material : list)
			allowed.add(material);
	}
	
	/**
	 * Names are stored upper-cased, which makes the lookup in onBlockCanBuild case-insensitive.
	 */
	public void setBuildPermission(List<String> list) // Allow jump building ability for the listed players
	{
		for(String player : list)
			hasPermission.add(player.toUpperCase());
	}
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onBlockCanBuild(BlockCanBuildEvent event)
	{
		
			Player players[] = plugin.getServer().getOnlinePlayers();
			
			// Every online player without permission is checked against this block, not only the
			// one placing it.
			for(Player player : players)
			{
				if((hasPermission.contains(player.getName().toUpperCase())))
					continue;
				
				int pzLoc = player.getLocation().getBlockZ();
				int pxLoc = player.getLocation().getBlockX();
				int pyLoc = player.getLocation().getBlockY();
			
			
				int bzLoc = event.getBlock().getZ();
				int bxLoc = event.getBlock().getX();
				int byLoc = event.getBlock().getY();
			
				double yVelocity = player.getVelocity().getY();
			
				// A single match allows the placement and ends the checks for all remaining
				// players.
				for(Material material : allowed)
				{
					if(player.getItemInHand().getType()==material)
					{
						event.setBuildable(true);
						return;
					}
				}
				// Block is within one block horizontally of the player and below them
				if(pzLoc == bzLoc || pzLoc == bzLoc - 1 || pzLoc == bzLoc + 1)
					if(pxLoc == bxLoc || pxLoc == bxLoc - 1 || pxLoc == bxLoc + 1)
						if(pyLoc > byLoc)
						{
							// For example, a vertical velocity of -0.08 counts as falling and is
							// refused, while -0.05 is allowed.
							if (yVelocity > -0.079)     // Allow block placement unless the player is falling
									event.setBuildable(true);
							else						// Otherwise, disallow block placement
							{
								event.setBuildable(false);
								// A refused placement still removes one item from the held stack, if it holds any.
								player.getItemInHand().setAmount(Math.max(player.getItemInHand().getAmount()-1, 0));
								player.sendRawMessage("Cannot place block.");
							}
						}
			}		
		
	}
	

}
