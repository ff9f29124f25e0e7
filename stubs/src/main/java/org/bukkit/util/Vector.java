// Stand-in for the game server API's velocity vector: only its vertical part is read.
package org.bukkit.util;

public class Vector {
	private final double y;

	public Vector(double y) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
}
