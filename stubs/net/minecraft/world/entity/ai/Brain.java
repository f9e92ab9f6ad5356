// Stand-in for Minecraft's Brain.
package net.minecraft.world.entity.ai;

import java.util.HashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * A plain map, unlike Minecraft's generic Brain, whose getMemory returns an Optional.
 */
public class Brain extends HashMap<MemoryModuleType, LivingEntity> {
    public void eraseMemory(MemoryModuleType type) { remove(type); }
}
