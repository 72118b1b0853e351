// Stand-in for ObjectBox's ModelBuilder (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: writes the model as text lines, "entityId name" per entity and
// "entityId propertyId name" per property, which BoxStoreBuilder matches the *_ classes against.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private int id;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            model.append(id).append(' ').append(name).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(name);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }

        public class PropertyBuilder {
            private final String name;

            PropertyBuilder(String name) {
                this.name = name;
            }

            public PropertyBuilder id(int id, long uid) {
                model.append(EntityBuilder.this.id).append(' ').append(id).append(' ').append(name).append('\n');
                return this;
            }

            public PropertyBuilder flags(int flags) {
                return this;
            }
        }
    }
}
