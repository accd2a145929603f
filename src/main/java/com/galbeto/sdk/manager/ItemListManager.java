/*
 * Base for managers that keep an observable list of items, sorted by a comparator each subclass
 * supplies. Listeners registered here attach to that list, and the add methods skip items the list
 * already contains.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.util.ObservableList;
import com.galbeto.sdk.util.ResultCallback;

import java.util.Comparator;
import java.util.List;

public abstract class ItemListManager<T>
{
    protected ObservableList<T> items = new ObservableList<T>();

    public ItemListManager()
    {
        // createComparator runs inside this constructor, before any subclass field initializers,
        // so an override must not depend on subclass fields.
        items.setComparator(createComparator());
    }

    public void addListener(ResultCallback<List<T>> listener)
    {
        items.addListener(listener);
    }

    public void addListenerAndRefresh(ResultCallback<List<T>> listener, boolean refresh)
    {
        items.addListener(listener);
        if (refresh)
            items.notifyListeners();
    }

    public void removeListener(ResultCallback<List<T>> listener)
    {
        items.removeListener(listener);
    }

    public List<T> getItems()
    {
        return items;
    }

    public boolean addItem(T item)
    {
        // Uses equals through contains, so an equal item already present returns false and is not
        // added twice.
        return items.contains(item) == false ? items.add(item) : false;
    }

    public boolean addItems(List<T> inputItems)
    {
        // This edits the caller's list: entries already held are removed from inputItems first.
        // Duplicates within inputItems itself are still all added.
        inputItems.removeAll(items);
        return items.addAll(inputItems);
    }

    public void removeItem(T item)
    {
        items.remove(item);
    }

    public void removeItems(List<T> items)
    {
        this.items.removeAll(items);
    }

    protected abstract Comparator<T> createComparator();
}
