/*
 * Decides whether a block may be placed by checking every online player, not just the one placing
 * it. If any player holds an item whose type is in the allowed list, the placement is permitted at
 * once. Otherwise, a player standing higher than the block and within one block of it on X and Z
 * decides the outcome from their vertical velocity. When that check denies the placement, one item
 * is taken from that player's held stack and they are told.
 */
package me.elnovo.NoJumpBuild;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.block.BlockListener;

public class NoJumpBuildBlockListener extends BlockListener {
	public NoJumpBuild plugin;
	public List<Material> allowed = new ArrayList<Material>();
	
	
	public NoJumpBuildBlockListener(final NoJumpBuild instance) {
		this.plugin = instance;
	}
	
	/**
	 * Appends to the existing list without clearing it first.
	 */
	public void setAllowedMaterials(List<Material> list){
		for (Material material : list)
		allowed.add(material);
	}
	
	public void onBlockCanBuild(BlockCanBuildEvent event) {
		
		
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			int pzLoc = player.getLocation().getBlockZ();
			int pxLoc = player.getLocation().getBlockX();
			int pyLoc = player.getLocation().getBlockY();
			int bzLoc = event.getBlock().getZ();
			int bxLoc = event.getBlock().getX();
			int byLoc = event.getBlock().getY();
			double yVelocity = player.getVelocity().getY();


			// A single match for any player ends the whole event, so the remaining players are
			// never checked.
			for (Material material : allowed){
				if (player.getItemInHand().getType() == material){
					event.setBuildable(true);
					return;
				}
			}
			
			
			//Player's X or Z loc is same as, 1 greater and 1 lesser than the block's x or z loc.
			if ((pzLoc == bzLoc || pzLoc == bzLoc - 1 || pzLoc == bzLoc + 1) && (pxLoc == bxLoc || pxLoc == bxLoc - 1 || pxLoc == bxLoc + 1) && pyLoc > byLoc){

				// For example, a velocity of -0.05 passes and allows the build, while -0.2 during
				// a fall denies it.
				if (yVelocity > -.079){
					event.setBuildable(true);
				}
				else{
					event.setBuildable(false);
					// Math.max keeps the amount from going below zero, so a stack of 1 becomes 0.
					player.getItemInHand().setAmount(Math.max(player.getItemInHand().getAmount() - 1, 0));
					player.sendRawMessage("Cannot place block.");
				}
			}
		}
	}
}
