// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag data = new CompoundTag();

    /**
     * Registers itself with the level; in Minecraft only addFreshEntity does that.
     */
    public Entity(ServerLevel level) { this.level = level; level.addFreshEntity(this); }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return data; }
}
