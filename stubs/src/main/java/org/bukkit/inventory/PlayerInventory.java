// Stand-in of the Bukkit API (see README.md): stacks of one type are kept together, with no size limit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();
    private ItemStack itemInMainHand = new ItemStack(Material.AIR, 1);

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item;
    }

    // An empty stack adds nothing.
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            ItemStack kept = contents.stream().filter(stack -> stack.getType() == item.getType()).findFirst().orElse(null);
            if (kept != null) {
                kept.setAmount(kept.getAmount() + item.getAmount());
            } else if (item.getAmount() > 0) {
                contents.add(new ItemStack(item.getType(), item.getAmount()));
            }
        }
    }

    public List<ItemStack> getContents() {
        return contents;
    }
}
