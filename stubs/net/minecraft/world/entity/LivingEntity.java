// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class LivingEntity extends Entity {
    private boolean alive = true;

    public LivingEntity(ServerLevel level) { super(level); }
    /**
     * Reads only this flag; Minecraft also checks health and removal.
     */
    public boolean isAlive() { return alive; }
    public void kill() { alive = false; }
}
