/*
 * Does the same job as IconGridAdapter but builds on ArrayAdapter. The list goes to the super
 * call, so ArrayAdapter supplies the count and the items, and getView reuses recycled row views.
 */
package com.ixtetia.helperplaceapp.adapter.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.model.responseData.profile_icon.Icon_list;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

public class IconGridAdapter_Sec extends ArrayAdapter {

    Context context;
    List<Icon_list> icon_lists;



    private LayoutInflater inflater;
    private ImageView profile_icon;


    public IconGridAdapter_Sec(Context context, List<Icon_list> icon_lists) {
        super(context, R.layout.profile_icon, icon_lists);
        this.context = context;
        this.icon_lists = icon_lists;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view. Passing parent with false sizes the row by
        // its layout params without attaching it twice.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.profile_icon, parent, false);
        }
        // This field is overwritten on each call, so it only ever refers to the most recently
        // bound cell.
        profile_icon = convertView.findViewById(R.id.profile_icon);

        if (Utils.isValidContextForGlide(context)) {

            Glide.with(context.getApplicationContext()).load(icon_lists.get(position).getIconPath()).placeholder(context.getResources().getDrawable(R.drawable.edt_disable_circular_bg)).into(profile_icon);
        }
        return convertView;
    }

}
