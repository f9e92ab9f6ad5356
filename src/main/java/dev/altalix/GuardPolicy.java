/*
 * Decides which entities a player's summons may attack, based on one target per player stored as a
 * UUID in that player's persistent data. recordDamage writes the mark, allowed answers the veto
 * checks, and tick pushes each summon's AI toward the mark. Entities not owned by a server player
 * are never restricted.
 */
package dev.altalix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;

public final class GuardPolicy {
    /**
     * recordDamage overwrites this key with each new mark; commandedTarget ignores it once the
     * entity is dead or not found.
     */
    private static final String TARGET = "summon_guard_target";

    public static ServerPlayer owner(Entity entity) {
        // Summons owned by a non-player, or by a client-side player, count as unowned.
        return SummonCompat.owner(entity) instanceof ServerPlayer player ? player : null;
    }

    public static LivingEntity commandedTarget(ServerPlayer owner) {
        CompoundTag data = owner.getPersistentData();
        if (!data.hasUUID(TARGET)) return null;
        // Looks only in the owner's current level, so a mark left in another dimension resolves to
        // null.
        Entity entity = Platform.level(owner).getEntity(data.getUUID(TARGET));
        return entity instanceof LivingEntity living && living.isAlive() && living != owner ? living : null;
    }

    public static boolean allowed(Entity actor, Entity target) {
        ServerPlayer owner = owner(actor);
        if (owner == null) return true;
        // A player's summon may never hit nothing, the player, or another summon of the same
        // player; any other entity passes only if it is the marked one.
        if (target == null || target == owner || owner(target) == owner) return false;
        return target == commandedTarget(owner);
    }

    public static void recordDamage(LivingEntity target, DamageSource source, float amount) {
        if (amount <= 0f) return;
        Entity attacker = source.getEntity();
        // Being hurt marks the attacker, unless the attacker is the player or one of that player's
        // own summons.
        if (target instanceof ServerPlayer owner && attacker instanceof LivingEntity living && living != owner && owner(living) != owner) {
            owner.getPersistentData().putUUID(TARGET, living.getUUID());
        }
        if (attacker instanceof ServerPlayer owner) {
            // Damage dealt directly by any summon but credited to the player leaves the mark
            // unchanged.
            if (SummonCompat.isSummon(source.getDirectEntity())) return;
            if (target != owner && owner(target) != owner) owner.getPersistentData().putUUID(TARGET, target.getUUID());
        }
    }

    public static void tick(Mob mob) {
        ServerPlayer owner = owner(mob);
        if (owner == null) return;
        LivingEntity selected = commandedTarget(owner);
        // A mark that is the player's own summon, or that this mob cannot attack, counts as no
        // target.
        if (selected != null && (owner(selected) == owner || !mob.canAttack(selected))) selected = null;
        if (mob instanceof Warden warden) {
            LivingEntity current = warden.getTarget();
            // Wardens keep anger and brain memories apart from getTarget, so a forbidden target is
            // cleared from anger and from both the attack and roar memories.
            if (current != null && !allowed(warden, current)) {
                warden.clearAnger(current);
                warden.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
                warden.getBrain().eraseMemory(MemoryModuleType.ROAR_TARGET);
            }
            if (selected != null && warden.canTargetEntity(selected) && warden.getTarget() != selected) {
                // Adds 150 anger before setting the target; canTargetEntity passes through
                // WardenMixin's filter, which allows the marked target.
                warden.increaseAngerAt(selected, 150, false);
                warden.setAttackTarget(selected);
            }
        } else if (mob.getTarget() != selected) {
            // Other summons are set each tick to the mark or to null, so without a valid mark they
            // stop attacking.
            mob.setTarget(selected);
        }
    }
}
