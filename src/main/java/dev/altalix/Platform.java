/*
 * Returns an entity's level as a server level; callers must pass a server-side entity or the cast
 * fails.
 */
package dev.altalix;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class Platform {
    public static ServerLevel level(Entity entity) { return (ServerLevel) entity.level(); }
}
