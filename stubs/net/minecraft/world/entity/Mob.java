// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(ServerLevel level) { super(level); }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    /**
     * Checks only that the target is alive, fewer checks than Minecraft makes.
     */
    public boolean canAttack(LivingEntity target) { return target.isAlive(); }
}
