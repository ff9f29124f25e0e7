// Stand-in for the game server API's player: messages to the player are printed on the console.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player {
	private final String name;
	private final Location location;
	private final Vector velocity;
	private final ItemStack itemInHand;

	public Player(String name, Location location, Vector velocity, ItemStack itemInHand) {
		this.name = name;
		this.location = location;
		this.velocity = velocity;
		this.itemInHand = itemInHand;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	/**
	 * Printed to standard output here; Bukkit sends it to the player's game client.
	 */
	public void sendRawMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
