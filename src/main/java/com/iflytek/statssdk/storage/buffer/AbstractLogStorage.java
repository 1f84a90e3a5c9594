/*
 * Keeps an in-memory list of log entities and re-sorts it with EntityComparator after every add,
 * while each subclass decides in store() which entities get added. getEntities() returns the field
 * itself, and clear() replaces it with a new list rather than emptying the old one, so a list
 * obtained earlier keeps its contents.
 */
package com.iflytek.statssdk.storage.buffer;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.cache.LogStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractLogStorage implements LogStorage {

    List<LogEntity> entities = new LinkedList<LogEntity>();
    private Comparator<LogEntity> comparator = new EntityComparator(this);

    @Override
    public final int size() {
        return entities.size();
    }

    final void add(LogEntity entity) {
        entities.add(entity);
        sortEntities();
    }

    final void addAll(List<LogEntity> entityList) {
        entities.addAll(entityList);
        sortEntities();
    }

    @Override
    public final List<LogEntity> getEntities() {
        return entities;
    }

    @Override
    public final void clear() {
        entities = new ArrayList<LogEntity>();
    }

    private void sortEntities() {
        Collections.sort(entities, comparator);
    }
}
