// Stand-in for Bukkit's Player: a CommandSender with a display name, a time and a world.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getDisplayName();

    void setDisplayName(String name);

    long getPlayerTime();

    World getWorld();
}
