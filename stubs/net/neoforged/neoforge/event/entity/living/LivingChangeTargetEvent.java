// Stand-in for NeoForge's LivingChangeTargetEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Not cancellable and takes no target type, unlike NeoForge's event.
 */
public class LivingChangeTargetEvent extends LivingEvent {
    private LivingEntity target;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity target) { super(entity); this.target = target; }
    public LivingEntity getNewAboutToBeSetTarget() { return target; }
    public void setNewAboutToBeSetTarget(LivingEntity target) { this.target = target; }
}
