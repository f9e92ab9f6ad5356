// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Map<UUID, Entity> entities = new HashMap<>();

    /**
     * Returns nothing, where Minecraft's addFreshEntity returns a boolean.
     */
    public void addFreshEntity(Entity entity) { entities.put(entity.getUUID(), entity); }
    public Entity getEntity(UUID id) { return entities.get(id); }
}
