// Stand-in for NeoForge's EntityTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public final class EntityTickEvent {
    /**
     * Extends Event directly, not EntityEvent as in NeoForge.
     */
    public static class Pre extends Event {
        private final Entity entity;

        public Pre(Entity entity) { this.entity = entity; }
        public Entity getEntity() { return entity; }
    }
}
