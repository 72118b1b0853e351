// Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox:objectbox-java) on Arm64, where ObjectBox has
// no native library: checks each registered entity against the model (entity and property ids and
// names) and opens the stand-in store in the app's files/objectbox/objectbox.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BoxStoreBuilder {
    private final List<String> model;
    private final HashMap<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        this.model = Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n"));
    }

    public void entity(EntityInfo<?> info) {
        entities.put(info.getEntityClass(), info);
    }

    public BoxStoreBuilder androidContext(Object context) {
        directory = new File(((Context) context).getFilesDir(), "objectbox/objectbox");
        return this;
    }

    public BoxStore build() {
        for (EntityInfo<?> info : entities.values()) {
            boolean known = model.contains(info.getEntityId() + " " + info.getDbName());
            for (Property<?> p : info.getAllProperties()) {
                known &= model.contains(info.getEntityId() + " " + p.id + " " + p.name);
            }
            if (!known) throw new IllegalStateException(info.getEntityName() + " does not match the model");
        }
        directory.mkdirs();
        return new BoxStore(directory, entities);
    }
}
