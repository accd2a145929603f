package com.galbeto.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List that keeps itself sorted by its comparator (when one is set) and tells its listeners of
 * every addition and removal. Listeners are called on the thread that changed the list.
 */
public class ObservableList<T> extends ArrayList<T> implements AsyncLoader<List<T>> {

    private final List<ResultCallback<List<T>>> listeners = new ArrayList<ResultCallback<List<T>>>();

    private Comparator<T> comparator;

    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
        sort();
    }

    @Override
    public void addListener(ResultCallback<List<T>> listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(ResultCallback<List<T>> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells the listeners that items changed in place (for example were marked read).
     */
    public void notifyListeners() {
        notifyListeners(null, null);
    }

    @Override
    public boolean add(T item) {
        boolean added = super.add(item);
        if (added) {
            sort();
            notifyListeners(Collections.singletonList(item), null);
        }
        return added;
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        List<T> added = new ArrayList<T>(items);
        boolean changed = super.addAll(added);
        if (changed) {
            sort();
            notifyListeners(added, null);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        if (removed) {
            notifyListeners(null, Collections.singletonList((T) item));
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection<?> items) {
        List<T> removed = new ArrayList<T>();
        for (T item : this) {
            if (items.contains(item)) {
                removed.add(item);
            }
        }
        boolean changed = super.removeAll(items);
        if (changed) {
            notifyListeners(null, removed);
        }
        return changed;
    }

    @Override
    public void clear() {
        if (isEmpty()) {
            return;
        }
        List<T> removed = new ArrayList<T>(this);
        super.clear();
        notifyListeners(null, removed);
    }

    private void sort() {
        if (comparator != null && size() > 1) {
            Collections.sort(this, comparator);
        }
    }

    private void notifyListeners(List<T> added, List<T> removed) {
        List<ResultCallback<List<T>>> copy;
        synchronized (listeners) {
            copy = new ArrayList<ResultCallback<List<T>>>(listeners);
        }
        for (ResultCallback<List<T>> listener : copy) {
            listener.onResult(this, this, added, removed);
        }
    }
}
