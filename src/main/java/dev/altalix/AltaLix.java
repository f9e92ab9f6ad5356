/*
 * Connects four game events to GuardPolicy so that summons owned by a player fight only the target
 * that player has marked. Post-damage events set the mark. Incoming-damage and target-change
 * events veto hits and targets the policy forbids. Each mob tick steers summons toward the mark.
 */
package dev.altalix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@Mod("summon_guard")
public final class AltaLix {
    public AltaLix() {
        // Listeners go on the global game bus, so they fire for every living entity and mob in
        // every level, not only summons.
        NeoForge.EVENT_BUS.addListener(AltaLix::onDamage);
        NeoForge.EVENT_BUS.addListener(AltaLix::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(AltaLix::onTarget);
        NeoForge.EVENT_BUS.addListener(AltaLix::onTick);
    }

    private static void onDamage(LivingDamageEvent.Post event) {
        // Takes the damage left after reductions, so a hit that was fully absorbed, leaving zero,
        // marks nothing.
        GuardPolicy.recordDamage(event.getEntity(), event.getSource(), event.getNewDamage());
    }

    private static void onIncomingDamage(LivingIncomingDamageEvent event) {
        Entity source = event.getSource().getEntity();
        Entity direct = event.getSource().getDirectEntity();
        // Checks both the responsible entity and the direct one, such as a projectile, so a
        // forbidden summon hit is cancelled whichever of the two is the summon.
        if ((source != null && !GuardPolicy.allowed(source, event.getEntity())) ||
            (direct != null && !GuardPolicy.allowed(direct, event.getEntity()))) event.setCanceled(true);
    }

    private static void onTarget(LivingChangeTargetEvent event) {
        // Only player-owned summons are filtered; a null new target fails allowed and is just set
        // to null again.
        if (GuardPolicy.owner(event.getEntity()) != null && !GuardPolicy.allowed(event.getEntity(), event.getNewAboutToBeSetTarget()))
            event.setNewAboutToBeSetTarget(null);
    }

    private static void onTick(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Mob mob) GuardPolicy.tick(mob);
    }
}
