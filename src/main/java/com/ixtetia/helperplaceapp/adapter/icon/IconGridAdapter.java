/*
 * Supplies profile icon cells for a grid-style AdapterView, one per Icon_list entry. Each cell
 * loads the icon's path into an ImageView with Glide and shows a circular placeholder while the
 * image loads.
 */
package com.ixtetia.helperplaceapp.adapter.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.profile_icon.Icon_list;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

public class IconGridAdapter extends BaseAdapter {

    Context context;
    List<Icon_list> icon_lists;

    public IconGridAdapter(Context context, List<Icon_list> icon_lists) {
        this.context = context;
        this.icon_lists = icon_lists;
    }

    @Override
    public int getCount() {
        return icon_lists.size();
    }

    /**
     * Returns the position itself rather than the Icon_list entry, so callers look the icon up in
     * their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; the Holder lives only
        // for this call.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder holder = new Holder();
        View rowView = layoutInflater.inflate(R.layout.profile_icon, null);
        holder.profile_icon = (ImageView) rowView.findViewById(R.id.profile_icon);

        if (Utils.isValidContextForGlide(context)) {

            // The request is tied to the application context, so Glide does not cancel it when the
            // hosting screen goes away.
            Glide.with(context.getApplicationContext()).load(icon_lists.get(position).getIconPath()).placeholder(context.getResources().getDrawable(R.drawable.edt_disable_circular_bg)).into(holder.profile_icon);
        }
        return rowView;
    }

    public class Holder {
        ImageView profile_icon;
    }
}
