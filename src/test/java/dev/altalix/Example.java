/*
 * Runnable demo: sets up AltaLix, has a wild mob deal 4 damage to the player, ticks the player's
 * summon, then prints whether the summon targets the wild mob and whether the summon's hit on the
 * player and on the wild mob is cancelled.
 */
package dev.altalix;

import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;

import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class Example {
    /**
     * Smallest mob that counts as a summon, with its summoner fixed at construction; the tests
     * reuse it.
     */
    public static class Summon extends Mob implements IMagicSummon {
        private final Entity summoner;

        public Summon(ServerLevel level, Entity summoner) { super(level); this.summoner = summoner; }
        @Override public Entity getSummoner() { return summoner; }
    }

    public static void main(String[] args) {
        new AltaLix();
        var bus = NeoForge.EVENT_BUS;
        var level = new ServerLevel();
        var player = new ServerPlayer(level);
        var summon = new Summon(level, player);
        var wild = new Mob(level);
        // One source serves both checks below, with the summon as both direct and causing entity.
        var hit = new DamageSource(summon, summon);
        // This hit must come before the tick, since it is what makes wild the player's commanded
        // target.
        bus.post(new LivingDamageEvent.Post(player, new DamageSource(wild, wild), 4f));
        bus.post(new EntityTickEvent.Pre(summon));
        System.out.println("summon's target is the wild mob: " + (summon.getTarget() == wild));
        System.out.println("hit on the player cancelled: " + bus.post(new LivingIncomingDamageEvent(player, hit)).isCanceled());
        System.out.println("hit on the wild mob cancelled: " + bus.post(new LivingIncomingDamageEvent(wild, hit)).isCanceled());
    }
}
