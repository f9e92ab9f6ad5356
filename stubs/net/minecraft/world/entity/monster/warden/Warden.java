// Stand-in for Minecraft's Warden.
package net.minecraft.world.entity.monster.warden;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Warden extends Mob {
    private final Brain brain = new Brain();
    private final Map<Entity, Integer> anger = new HashMap<>();

    public Warden(ServerLevel level) { super(level); }
    public Brain getBrain() { return brain; }
    @Override public LivingEntity getTarget() { return brain.get(MemoryModuleType.ATTACK_TARGET); }
    public void setAttackTarget(LivingEntity target) { brain.put(MemoryModuleType.ATTACK_TARGET, target); }
    public boolean canTargetEntity(Entity target) { return target instanceof LivingEntity living && living.isAlive(); }
    /**
     * Adds without limit and ignores playSound; Minecraft caps Warden anger at 150 and skips
     * entities the warden cannot target.
     */
    public void increaseAngerAt(Entity entity, int amount, boolean playSound) { anger.merge(entity, amount, Integer::sum); }
    public void clearAnger(Entity entity) { anger.remove(entity); }
    public int getAnger(Entity entity) { return anger.getOrDefault(entity, 0); }
}
