// Stand-in for the game's net.minecraft.world.damagesource.DamageSource: msg id, tags, direct and causing entity of some damage.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity direct, cause;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(String msgId, Entity direct, Entity cause, TagKey<DamageType>... tags) {
        this.msgId = msgId; this.direct = direct; this.cause = cause; this.tags = Set.of(tags);
    }

    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); }
    public String m_19385_() { return msgId; }
    public Entity m_7639_() { return cause; }
    public Entity m_7640_() { return direct; }
}
