/*
 * Keeps the list of BlackPlayer wrappers for online players, looked up by exact, case-sensitive
 * account name through a linear scan. The constructor also wraps players who are already online
 * when the plugin enables.
 */
package me.prilemex.blacklistafk;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BlackPlayerManager {
	
	private BlackListAfk bla;
	private List<BlackPlayer> pplOnline;
	
	public BlackPlayerManager(BlackListAfk bla) {
		this.bla = bla;
		this.pplOnline = new ArrayList<BlackPlayer>();
		Player[] playersOnline = bla.getServer().getOnlinePlayers();
		for (Player p: playersOnline){
			addPlayer(new BlackPlayer(p, bla));
		}
	}
	
	public void addPlayer(BlackPlayer p){
		pplOnline.add(p);
	}
	
	public BlackPlayer getPlayerByName(String name){
		for (BlackPlayer p: pplOnline){
			if(p.getName().equals(name)){
				return p;
			}
		}
		return null;
	}
	
	public void removePlayerByName(String name){
		for (BlackPlayer p: pplOnline){
			if(p.getName().equals(name)){
				// Stopping right after removal is required, because continuing the for-each over
				// the modified ArrayList would throw ConcurrentModificationException.
				pplOnline.remove(p);
				break;
			}
		}
	}
	
	public void removePlayer(BlackPlayer p) {
		pplOnline.remove(p);
	}
	
	/**
	 * Returns the live list, not a copy, so callers see the registry and can change it.
	 */
	public List<BlackPlayer> getPplOnline(){
		return this.pplOnline;
	}

}
