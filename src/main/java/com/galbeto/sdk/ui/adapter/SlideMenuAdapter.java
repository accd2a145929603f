/*
 * Drives a side menu list that mixes regular items with banner rows. getItemViewType marks an item
 * whose type is "BANNER" as a banner and anything else as a menu item. getView sends each kind to
 * its own builder. Menu rows reuse a MenuItemHolder kept in the view's tag and show an icon, a
 * title and a counter. Banner rows inflate the layout id passed to the constructor and are not
 * bound to item data.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SlideMenuItem;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {

    /**
     * Must equal the number of distinct types returned by getItemViewType, here 0 and 1, so
     * ListView keeps a separate recycle pool for each.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int TYPE_MENU_ITEM = 0;
    private final int TYPE_BANNER = 1;

    private LayoutInflater inflater;
    /**
     * Layout used for banner rows, taken from the constructor's resId.
     */
    private int emptyViewLayoutId;
    protected List<SlideMenuItem> items;

    public SlideMenuAdapter(Context context, List<SlideMenuItem> items, int resId) {
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyViewLayoutId = resId;
    }

    @Override
    public int getItemViewType(int position) {
        // The string comparison is case-sensitive, and a null type counts as a menu item.
        return "BANNER".equals(((SlideMenuItem)getItem(position)).getType()) ? TYPE_BANNER : TYPE_MENU_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because recycling is per view type, a convertView reaching getMenuItemView came from a
        // menu row, so its tag cast to MenuItemHolder holds.
        return getItemViewType(position) == TYPE_MENU_ITEM
                ? getMenuItemView(position, convertView, parent) : getBannerView(position, convertView, parent);
    }

    private View getMenuItemView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.side_menu_item, parent, false);
            holder = new MenuItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.menu_item_icon_left);
            holder.title = (TextView) convertView.findViewById(ViewIds.menu_item_title);
            holder.counter = (TextView) convertView.findViewById(ViewIds.menu_item_counter);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        SlideMenuItem item = items.get(position);
        // An icon value of -1 means none, and the background is cleared.
        if (item.getIcon() != -1) {
            holder.icon.setBackgroundResource(item.getIcon());
        } else {
            // Resource 0 clears the background, so a recycled row does not keep the previous
            // item's icon.
            holder.icon.setBackgroundResource(0);
        }

        holder.title.setText(item.getTitle());
        updateCounter(item, holder);

        return convertView;
    }

    /**
     * Protected so subclasses can change how the counter is shown. A counter of 3 shows "3", while
     * 0 or any negative value hides the view and keeps its space.
     */
    protected void updateCounter(SlideMenuItem item, MenuItemHolder holder) {
        int counter = item.getCounter();
        if (counter > 0) {
            holder.counter.setText(String.valueOf(counter));
            holder.counter.setVisibility(View.VISIBLE);
        } else {
            holder.counter.setVisibility(View.INVISIBLE);
        }
    }

    private View getBannerView(int position, View convertView, ViewGroup parent) {
        // Banner rows are inflated once without a parent and then reused unchanged.
        return convertView == null ? inflater.inflate(emptyViewLayoutId, null) : convertView;
    }
}
