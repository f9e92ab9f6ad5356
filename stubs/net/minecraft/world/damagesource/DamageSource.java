// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity direct, causing;

    /**
     * Takes no damage type, unlike Minecraft's constructor.
     */
    public DamageSource(Entity direct, Entity causing) { this.direct = direct; this.causing = causing; }
    public Entity getEntity() { return causing; }
    public Entity getDirectEntity() { return direct; }
}
