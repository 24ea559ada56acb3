package com.example.zombiepursuit.compat;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Compat for the optional Crawlmod dependency.
 *
 * All access goes through reflection, and the public methods do nothing unless
 * {@link ModCompat#CRAWLMOD_LOADED} is true.
 */
public final class CrawlModCompat {
    private static final String CAPABILITY_CLASS = "com.crawlmod.capability.CrawlCapability";

    private static Method getMethod;
    private static Method isCrawlingMethod;
    private static Method setCrawlingMethod;

    private static boolean resolved;
    private static boolean available;

    private CrawlModCompat() {
    }

    /**
     * Lookup runs at most once; a failure is cached as unavailable and never retried.
     */
    private static void resolve() {
        if (resolved) return;
        resolved = true;
        try {
            Class<?> capClass = Class.forName(CAPABILITY_CLASS);
            getMethod = capClass.getMethod("get", LivingEntity.class);
            isCrawlingMethod = capClass.getMethod("isCrawling");
            setCrawlingMethod = capClass.getMethod("setCrawling", boolean.class);
            available = true;
        } catch (Throwable t) {
            available = false;
            getMethod = null;
            isCrawlingMethod = null;
            setCrawlingMethod = null;
        }
    }

    /** Returns the Crawlmod capability for this mob, or empty if unavailable. */
    @SuppressWarnings("unchecked")
    private static Optional<Object> getCapability(Mob mob) {
        resolve();
        // The null check covers the fields cleared on failure.
        if (!available || getMethod == null) return Optional.empty();
        try {
            // Static call; any result that isn't an Optional is treated as empty.
            Object result = getMethod.invoke(null, mob);
            if (result instanceof Optional<?> opt) {
                return (Optional<Object>) opt;
            }
        } catch (Throwable ignored) {
        }
        return Optional.empty();
    }

    /** True if Crawlmod is loaded and this mob is currently crawling. */
    public static boolean isCrawling(Mob mob) {
        // Checked before resolve() so no reflection runs when Crawlmod is absent.
        if (!ModCompat.CRAWLMOD_LOADED) return false;
        return getCapability(mob)
                .map(cap -> {
                    try {
                        Object value = isCrawlingMethod.invoke(cap);
                        // A non-Boolean or null result counts as not crawling.
                        return value instanceof Boolean b && b;
                    } catch (Throwable t) {
                        return false;
                    }
                })
                .orElse(false);
    }

    /** Forces the mob out of crawl state. No-op if Crawlmod is missing. */
    public static void stopCrawling(Mob mob) {
        if (!ModCompat.CRAWLMOD_LOADED) return;
        getCapability(mob).ifPresent(cap -> {
            try {
                // Reflection errors are swallowed, so this never throws.
                setCrawlingMethod.invoke(cap, false);
            } catch (Throwable ignored) {
            }
        });
    }
}
