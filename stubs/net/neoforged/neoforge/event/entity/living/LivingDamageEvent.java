// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class LivingDamageEvent {
    public static class Post extends LivingEvent {
        private final DamageSource source;
        private final float damage;

        /**
         * Takes source and amount directly, where NeoForge builds Post from a DamageContainer.
         */
        public Post(LivingEntity entity, DamageSource source, float damage) { super(entity); this.source = source; this.damage = damage; }
        public DamageSource getSource() { return source; }
        public float getNewDamage() { return damage; }
    }
}
