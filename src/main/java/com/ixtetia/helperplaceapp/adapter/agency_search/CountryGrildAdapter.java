/*
 * Feeds a grid of countries, where each cell shows a display name and a flag image loaded as an
 * SVG through Glide from the image server. The caller passes two parallel arrays: data sets the
 * cell count and builds the flag file name, and newData holds optional display labels at the same
 * indexes.
 */
package com.ixtetia.helperplaceapp.adapter.agency_search;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;
import com.ixtetia.helperplaceapp.util.svg.SvgSoftwareLayerSetter;

public class CountryGrildAdapter extends BaseAdapter {
    Context context;
    /**
     * Both arrays are read at the same index, so newData must be at least as long as data. A null
     * entry in newData falls back to the name in data.
     */
    String[] data,newData;
    private RequestBuilder<PictureDrawable> requestBuilder;

    public CountryGrildAdapter(Context applicationContext, String[] data, String[] newData) {
        this.context = applicationContext;
        this.data = data;
        this.newData = newData;
    }
    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

        // A recycled cell is reused as is. Otherwise a new one is inflated without a parent.
        if (view == null) {
            gridView = new View(context);
            gridView = inflater.inflate(R.layout.country_grid, null);
        } else {
            gridView = (View) view;
        }

        final ImageView icon = (ImageView) gridView.findViewById(R.id.img_country);

        final MyTextViewMedium country_name = (MyTextViewMedium) gridView.findViewById(R.id.txt_country_name);
        country_name.setText((newData[pos] != null ? newData[pos] : data[pos]).trim());

        // flag image file name: lower-case country name with spaces replaced by dashes
        String DocumentImg =  data[pos].replace(" ","-").toLowerCase() + ".svg";

        // The flag URL is the image base URL plus country/ and the file name, so "Hong Kong" gives
        // country/hong-kong.svg. The load is skipped when Glide cannot use the context, and a
        // recycled cell then keeps whatever image it had.
        if (Utils.isValidContextForGlide(context)) {
            // A new request builder is made for every cell and stored in the field. It decodes to
            // PictureDrawable and attaches the SvgSoftwareLayerSetter listener before loading into
            // the cell's icon.
            requestBuilder = Glide.with(context.getApplicationContext()).as(PictureDrawable.class).transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgSoftwareLayerSetter());
            Uri uri = Uri.parse(Constant.IMAGE_URL + "country/" + DocumentImg);
            requestBuilder.load(uri).into(icon);

        }

        return gridView;
    }
}
