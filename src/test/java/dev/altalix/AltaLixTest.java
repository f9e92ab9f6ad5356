/*
 * Tests how summoned mobs are kept on their owner's commanded target, by posting NeoForge events
 * on the shared bus and checking targets, Warden anger, brain memories and cancellation. One
 * AltaLix instance is created before all tests, and each test then works only through posted
 * events, except the darkness test, which calls a WardenMixin handler by reflection. The commanded
 * target is set by damage events that involve the owner, so most tests first post a hit from wild
 * on owner.
 */
package dev.altalix;

import static org.junit.jupiter.api.Assertions.*;

import dev.altalix.mixin.WardenMixin;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;

import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class AltaLixTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own level and
     * entities: summon and fellow both answer to owner, while wild and other have no summoner.
     */
    ServerLevel level = new ServerLevel();
    ServerPlayer owner = new ServerPlayer(level);
    Example.Summon summon = new Example.Summon(level, owner), fellow = new Example.Summon(level, owner);
    Mob wild = new Mob(level), other = new Mob(level);

    /**
     * Non-static, so it can use this test's level and owner; it pairs the Warden stub's brain and
     * anger map with the summon interface.
     */
    public class SummonedWarden extends Warden implements IMagicSummon {
        public SummonedWarden() { super(level); }
        @Override public Entity getSummoner() { return owner; }
    }

    @BeforeAll static void load() { new AltaLix(); }

    /**
     * Returns the posted event itself, so callers can read what the handlers changed on it.
     */
    static <T extends Event> T post(T event) { return NeoForge.EVENT_BUS.post(event); }
    static void hurt(LivingEntity target, Entity direct, Entity causing, float amount) { post(new LivingDamageEvent.Post(target, new DamageSource(direct, causing), amount)); }
    /**
     * True when some handler cancelled the incoming hit; direct is the entity that landed the blow
     * and causing is the one behind it.
     */
    static boolean cancelled(LivingEntity target, Entity direct, Entity causing) { return post(new LivingIncomingDamageEvent(target, new DamageSource(direct, causing))).isCanceled(); }

    /**
     * The zero-damage hit, the owner's own summon hitting him, and a hit the owner caused only
     * through a summon all leave wild as the target; the owner's direct hit on other then switches
     * it to other.
     */
    @Test void commandedTargetIsWhatLastHurtTheOwnerOrWhatHeHurt() {
        hurt(owner, wild, wild, 2);
        hurt(owner, other, other, 0);
        hurt(owner, summon, summon, 2);
        hurt(other, summon, owner, 2);
        assertSame(wild, GuardPolicy.commandedTarget(owner));
        hurt(other, owner, owner, 2);
        assertSame(other, GuardPolicy.commandedTarget(owner));
    }

    /**
     * With wild commanded, a summon's hits on its owner, on a fellow summon and on other are
     * cancelled, whichever of direct or causing the summon is, while hits on wild and hits by wild
     * are not.
     */
    @Test void summonsHurtOnlyTheCommandedTarget() {
        hurt(owner, wild, wild, 2);
        assertTrue(cancelled(owner, summon, summon) && cancelled(fellow, summon, summon));
        assertTrue(cancelled(other, new Entity(level), summon) && cancelled(other, summon, owner));
        assertFalse(cancelled(wild, summon, summon) || cancelled(owner, wild, wild));
    }

    /**
     * A summon's switch to other is nulled and its switch to wild is kept; a mob that is not a
     * summon keeps whatever target it picks.
     */
    @Test void summonsTargetOnlyTheCommandedTarget() {
        hurt(owner, wild, wild, 2);
        assertNull(post(new LivingChangeTargetEvent(summon, other)).getNewAboutToBeSetTarget());
        assertSame(wild, post(new LivingChangeTargetEvent(summon, wild)).getNewAboutToBeSetTarget());
        assertSame(owner, post(new LivingChangeTargetEvent(wild, owner)).getNewAboutToBeSetTarget());
    }

    /**
     * Before any command, a tick wipes the anger, attack target and roar target held against
     * other; after wild hurts owner, ticks give the warden anger 150 at wild and make wild the
     * target of both summons, and once wild dies the next tick clears it.
     */
    @Test void summonsTakeOnlyTheCommandedTargetOnTick() {
        var warden = new SummonedWarden();
        warden.increaseAngerAt(other, 80, false);
        warden.setAttackTarget(other);
        warden.getBrain().put(MemoryModuleType.ROAR_TARGET, other);
        post(new EntityTickEvent.Pre(warden));
        assertEquals(0, warden.getAnger(other));
        assertNull(warden.getTarget());
        assertNull(warden.getBrain().get(MemoryModuleType.ROAR_TARGET));
        hurt(owner, wild, wild, 2);
        post(new EntityTickEvent.Pre(warden));
        post(new EntityTickEvent.Pre(summon));
        assertEquals(150, warden.getAnger(wild));
        assertSame(wild, warden.getTarget());
        assertSame(wild, summon.getTarget());
        wild.kill();
        post(new EntityTickEvent.Pre(summon));
        assertNull(summon.getTarget());
    }

    @Test void summonedWardenSpreadsNoDarkness() throws Exception {
        // The handler is private and is invoked with a null receiver, so it must be static; only a
        // source that is a summon should cancel the darkness, and a plain Warden or null should
        // not.
        var handler = WardenMixin.class.getDeclaredMethod("altaLix$noDarkness", ServerLevel.class, Vec3.class, Entity.class, int.class, CallbackInfo.class);
        handler.setAccessible(true);
        for (Entity source : new Entity[] {new SummonedWarden(), new Warden(level), null}) {
            var ci = new CallbackInfo("applyDarknessAround", true);
            handler.invoke(null, level, new Vec3(), source, 20, ci);
            assertEquals(source instanceof IMagicSummon, ci.isCancelled());
        }
    }
}
