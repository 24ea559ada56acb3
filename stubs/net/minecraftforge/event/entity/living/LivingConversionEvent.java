// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingConversionEvent: a living entity turning into another type; Pre may stop it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingConversionEvent extends LivingEvent {
    public LivingConversionEvent(LivingEntity entity) { super(entity); }

    @Cancelable
    public static class Pre extends LivingConversionEvent {
        public Pre(LivingEntity entity) { super(entity); }
    }
}
