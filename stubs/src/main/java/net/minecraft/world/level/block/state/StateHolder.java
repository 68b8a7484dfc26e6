// Stand-in for Minecraft's StateHolder: a property-to-value map shared by every state of one definition.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return property.m_61709_().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_ + ", it is not an allowed value");
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return table.get(changed);
    }

    public <T extends Comparable<T>, V extends T> S m_263224_(Property<T> property, V value) {
        return m_61138_(property) ? m_61124_(property, value) : self();
    }

    public <T extends Comparable<T>> S m_61122_(Property<T> property) {
        List<T> possible = List.copyOf(property.m_6908_());
        T current = m_61143_(property);
        return m_61124_(property, possible.get((possible.indexOf(current) + 1) % possible.size()));
    }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(f_61112_));
        if (!values.isEmpty()) {
            b.append('[');
            for (Iterator<Map.Entry<Property<?>, Comparable<?>>> it = values.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Property<?>, Comparable<?>> e = it.next();
                // Writes each value through its toString; the game writes it through the
                // property's own name for that value.
                b.append(e.getKey().m_61708_()).append('=').append(e.getValue());
                if (it.hasNext()) b.append(',');
            }
            b.append(']');
        }
        return b.toString();
    }
}
