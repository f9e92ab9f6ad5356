// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft.world.entity.ai.memory;

public enum MemoryModuleType { ATTACK_TARGET, ROAR_TARGET }
