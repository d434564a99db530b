/*
 * Liquid block for the sculk fluid. On the server it keeps blinding any living entity inside it
 * and sets that entity's vertical speed to a small upward value, so the entity rises instead of
 * sinking.
 */
package de.bradenor.wardenrealm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.phys.Vec3;

public class SculkFluidBlock extends LiquidBlock {

    public SculkFluidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.isClientSide()) return;
        // Non-living entities such as dropped items are ignored.
        if (!(entity instanceof LivingEntity living)) return;

        // Blindness
        living.addEffect(new MobEffectInstance(
                MobEffects.BLINDNESS, 40, 0, false, false));

        // Pushes the entity slightly upward
        Vec3 vel = living.getDeltaMovement();
        // Vertical speed is set to 0.1 on every call while horizontal speed is kept, so an entity
        // that stays in the fluid keeps moving upward.
        living.setDeltaMovement(vel.x, 0.1, vel.z);
        // hurtMarked makes the server send the changed velocity to the client, so the client sees
        // the push.
        living.hurtMarked = true;
    }
}
