/*
 * Patches the warden so that summons do not spread darkness and wardens do not select targets
 * GuardPolicy forbids.
 */
package dev.altalix.mixin;

import dev.altalix.GuardPolicy;
import dev.altalix.SummonCompat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Warden.class)
public abstract class WardenMixin {
    @Inject(method = "applyDarknessAround", at = @At("HEAD"), cancellable = true)
    private static void altaLix$noDarkness(ServerLevel level, Vec3 position, Entity source, int radius, CallbackInfo ci) {
        // Any summon, player-owned or not, skips the darkness effect entirely.
        if (SummonCompat.isSummon(source)) ci.cancel();
    }

    @Inject(method = "canTargetEntity", at = @At("HEAD"), cancellable = true)
    private void altaLix$filter(Entity target, CallbackInfoReturnable<Boolean> cir) {
        // The double cast is the usual Mixin way to treat the mixin as the warden; an allowed
        // target falls through to the game's own check.
        if (!GuardPolicy.allowed((Entity) (Object) this, target)) cir.setReturnValue(false);
    }
}
