// Stand-in for Bukkit's ServerCommandEvent.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerCommandEvent extends Event {

    /**
     * Takes no argument; Bukkit's takes the sender and command text.
     */
    public ServerCommandEvent() {
        super(Type.SERVER_COMMAND);
    }
}
