/*
 * Blocks configured commands for players whose bypass flag in the config is not true, and lets a
 * player set that flag by giving the configured password to a command. On enable it writes the
 * default config if none exists and registers itself for events. The command-preprocess handler
 * reads BlockedCommands and Message, while the join, quit and command handlers write
 * PlayersBypass.<name> and save the file. Join and quit both reset the flag to false, so a bypass
 * lasts only for the current session.
 */
package me.TelriMex.PC;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    
    public class classname {
        
        FileConfiguration config;
        
        public classname(Main plugin) {
            
        }

        
    }
    
    /**
     * HIGHEST priority makes this run after lower-priority handlers of the same event, so its
     * cancellation comes late.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void msg(PlayerCommandPreprocessEvent e) {
    	Player player = e.getPlayer();
        // A true flag skips every check; a missing key reads as false, so unknown players are
        // checked.
        if(getConfig().getBoolean("PlayersBypass."+player.getName()) == true){}
        else {
        List<String> cmds = this.getConfig().getStringList("BlockedCommands");
        // Message must exist in the config, since a null value cannot be replaced; after '&'
        // becomes '§' the translate call finds no '&' left.
        String message = this.getConfig().getString("Message").replace("&", "§");
        String realmessage = ChatColor.translateAlternateColorCodes('&', message);
        for (String comandos : cmds) {
            String mensagem = e.getMessage().toLowerCase();
            String s[] = mensagem.split(" ");
            // Only the first word is tested: "/Bukkit:PL x" becomes "/bukkit:pl", which the
            // full-match pattern accepts for entry pl, while "/plugins" would not match it.
            // Entries go into the regex unescaped and are not lowercased, so they must be lower
            // case.
            mensagem = s[0];
            // also catches the namespaced (e.g. bukkit:/minecraft:) and "de"-prefixed forms
            if (mensagem.matches("/([^:\\s]+:)?(de)?" + comandos)) {
            	// The loop goes on after cancelling, so a command matching several entries gets
            	// the message once per match.
            	e.setCancelled(true);
            	player.sendMessage(realmessage);
            }
        }
    }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
      Player player = e.getPlayer();
      // Joining clears the flag and saves it, so an earlier accepted password does not carry over.
      this.getConfig().set("PlayersBypass."+player.getName(), false);
      getConfig();
      saveConfig();
    }
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
      Player player = e.getPlayer();
      // Quitting clears it too, so the saved file never keeps true for a player who has left.
      this.getConfig().set("PlayersBypass."+player.getName(), false);
      getConfig();
      saveConfig();
    }
    
    /**
     * Only players are handled; other senders get false, which Bukkit answers with the usage text.
     * No argument denies and falls through to false, one argument checks the password, and two or
     * more change nothing.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender instanceof Player){
        	String key = this.getConfig().getString("Password");
        	String noaccept = this.getConfig().getString("NoAccept").replace("&", "§");
        	String accept = this.getConfig().getString("Accept").replace("&", "§");
            Player player = (Player)sender;
            if(args.length == 0){
            	sender.sendMessage(noaccept);
            	this.getConfig().set("PlayersBypass."+player.getName(), false);
            	getConfig();
            	saveConfig();
            }
            if(args.length == 1){
            	// The UTF-8 bytes of the argument and of Password are compared with
            	// MessageDigest.isEqual; a missing Password fails every attempt.
            	if(key != null && MessageDigest.isEqual(args[0].getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8))){
            		sender.sendMessage(accept);
            		this.getConfig().set("PlayersBypass."+player.getName(), true);
            		getConfig();
            		saveConfig();
            		return true;
            	}else{
            		sender.sendMessage(noaccept);
            		this.getConfig().set("PlayersBypass."+player.getName(), false);
            		getConfig();
            		saveConfig();
            		return true;
            	}
            }
        }
        return false;
    }
    
    public void onEnable() {
        // The bundled config is written only when no file exists yet, so edited settings are kept.
        saveDefaultConfig();
        PluginManager pm = getServer().getPluginManager();
        // Without this registration none of the handlers above would run.
        pm.registerEvents(this, this);
    }

    public void onDisable() {
        // Writes the in-memory config, including current bypass flags, back to disk.
        saveConfig();
    }
    
}
