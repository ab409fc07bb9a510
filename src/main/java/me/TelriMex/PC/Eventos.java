/*
 * Listener that only keeps the plugin passed in, in a static field.
 */
package me.TelriMex.PC;

import org.bukkit.event.Listener;

public class Eventos implements Listener {

    public static Main plugin; 
    

     public Eventos(Main plugin) {
        Eventos.plugin = plugin;
    }

}
