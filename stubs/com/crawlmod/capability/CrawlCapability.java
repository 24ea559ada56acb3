// Stand-in for the Crawlmod mod's crawl capability: whether an entity crawls, kept per entity while that mod is loaded.
package com.crawlmod.capability;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;
import standin.Report;

public final class CrawlCapability {
    private static final Map<LivingEntity, CrawlCapability> ATTACHED = new WeakHashMap<>();
    private final LivingEntity entity;
    private boolean crawling;

    private CrawlCapability(LivingEntity entity) { this.entity = entity; }

    /** The entity's capability; none while the mod is absent, since only the mod attaches it. */
    public static Optional<CrawlCapability> get(LivingEntity entity) {
        if (!ModList.get().isLoaded("crawlmod")) return Optional.empty();
        return Optional.of(ATTACHED.computeIfAbsent(entity, CrawlCapability::new));
    }

    public boolean isCrawling() { return crawling; }

    public void setCrawling(boolean crawling) {
        if (crawling != this.crawling) Report.line(entity + (crawling ? " starts" : " stops") + " crawling");
        this.crawling = crawling;
    }
}
