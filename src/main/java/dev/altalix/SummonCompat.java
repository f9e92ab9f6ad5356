/*
 * Recognises summoned entities from an optional peer mod by reflection and finds their owner.
 * Class lookups run once at class initialisation and give null when the mod is absent, so isSummon
 * is then false and owner null for everything. Owner lookup tries a static manager method first,
 * then a per-class getSummoner getter cached in a ClassValue.
 */
package dev.altalix;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.world.entity.Entity;

/** Optional peer-mod bridge. The mod still starts if Iron's classes are absent. */
public final class SummonCompat {
    private static final Class<?> OLD = find("io.redspace.ironsspellbooks.entity.mobs.MagicSummon");
    private static final Class<?> NEW = find("io.redspace.ironsspellbooks.entity.mobs.IMagicSummon");
    private static final Method MANAGER = manager();
    /**
     * Caches per entity class whether a public getSummoner exists, so the reflective lookup runs
     * once per class.
     */
    private static final ClassValue<Optional<Method>> GETTER = new ClassValue<>() {
        @Override protected Optional<Method> computeValue(Class<?> type) {
            try { return Optional.of(type.getMethod("getSummoner")); } catch (NoSuchMethodException ignored) { return Optional.empty(); }
        }
    };

    private static Class<?> find(String name) {
        // Passing false loads the class without running its static initialisers.
        try { return Class.forName(name, false, SummonCompat.class.getClassLoader()); }
        catch (ClassNotFoundException ignored) { return null; }
    }

    private static Method manager() {
        Class<?> type = find("io.redspace.ironsspellbooks.capabilities.magic.SummonManager");
        if (type == null) return null;
        try { return type.getMethod("getOwner", Entity.class); }
        catch (NoSuchMethodException e) { throw new IllegalStateException("Unsupported Iron's summon manager API", e); }
    }

    public static boolean isSummon(Object entity) {
        // Matches either the older or the newer summon type; either or both may be absent.
        return entity != null && ((OLD != null && OLD.isInstance(entity)) || (NEW != null && NEW.isInstance(entity)));
    }

    public static Entity owner(Entity entity) {
        if (!isSummon(entity)) return null;
        try {
            // Invoked with a null receiver, so getOwner is called as a static method; a null or
            // non-Entity result falls through to the getter.
            if (MANAGER != null && MANAGER.invoke(null, entity) instanceof Entity owner) return owner;
            var getter = GETTER.get(entity.getClass());
            return getter.isPresent() && getter.get().invoke(entity) instanceof Entity owner ? owner : null;
        } catch (ReflectiveOperationException e) {
            // Reflective failures, including an exception thrown inside the invoked method, are
            // rethrown unchecked into the calling event.
            throw new IllegalStateException("Cannot resolve Iron's summon owner for " + entity.getClass().getName(), e);
        }
    }

    private SummonCompat() {}
}
