// Stand-in for Iron's Spells 'n Spellbooks' IMagicSummon.
package io.redspace.ironsspellbooks.entity.mobs;

import net.minecraft.world.entity.Entity;

public interface IMagicSummon { Entity getSummoner(); }
