// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister: entries created when their registry fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import standin.Report;

public final class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();
    private boolean hooked, fired;

    private DeferredRegister(IForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * Forge throws here on a name already used in this register, but this stub accepts it, and
     * only the registry itself can refuse the entry once it fires.
     */
    public <I extends T> RegistryObject<I> register(String id, Supplier<? extends I> supplier) {
        if (fired) throw new IllegalStateException("registry " + registry + " already fired; cannot add " + id);
        ResourceLocation key = new ResourceLocation(namespace, id);
        RegistryObject<I> object = new RegistryObject<>(key);
        entries.add(() -> {
            I value = supplier.get();
            registry.register(key, value);
            object.set(value);
        });
        return object;
    }

    public void register(IEventBus bus) {
        if (hooked) throw new IllegalStateException("DeferredRegister " + namespace + " is already on a bus");
        hooked = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::fire);
    }

    private void fire(RegisterEvent event) {
        if (event.registry() != registry || fired) return;
        fired = true;
        entries.forEach(Runnable::run);
        Report.line("registry " + registry + ": " + entries.size() + " entries from " + namespace);
    }
}
