// Stand-in server (see README.md): loads the plug-in jar named as its argument, as a server does, then
// reads console lines from standard input until it ends. Its one player starts as an operator, in
// survival, with an empty hand.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

    private final Server server;
    private final Player player = new Player();

    public Console(Server server) {
        this.server = server;
        player.setOp(true);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        Console console = new Console(server);
        System.out.println("Ready: /<command> [args], hold <material> [<enchantment> <level>]..., gamemode <mode>, op, deop, break <material>, inventory");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.handle(line.trim());
        }
    }

    // Prints an exception, from the plug-in or from a wrong line, and goes on.
    public void handle(String line) {
        String[] words = line.split(" ");
        try {
            if (line.startsWith("/")) {
                if (!server.dispatchCommand(player, line.substring(1))) {
                    System.out.println("Unknown command: " + words[0]);
                }
            } else if (words[0].equals("hold")) {
                ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()), 1);
                for (int i = 2; i < words.length; i += 2) {
                    item.addEnchantment(Enchantment.valueOf(words[i].toUpperCase()), Integer.parseInt(words[i + 1]));
                }
                player.getInventory().setItemInMainHand(item);
            } else if (words[0].equals("gamemode") && words.length == 2) {
                player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            } else if (line.equals("op") || line.equals("deop")) {
                player.setOp(line.equals("op"));
            } else if (words[0].equals("break") && words.length == 2) {
                // Unlike a real server, nothing removes the block or drops its items after the
                // event, so every printed drop comes from the plug-in.
                server.getPluginManager().callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[1].toUpperCase())), player));
            } else if (line.equals("inventory")) {
                System.out.println(player.getInventory().getContents());
            } else {
                System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }
}
