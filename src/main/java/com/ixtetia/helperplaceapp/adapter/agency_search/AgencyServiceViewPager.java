/*
 * Pages through an agency's services. Each page shows the name, a from-price with a currency
 * symbol, and a maximum processing time in days or weeks, plus a button that opens a full-screen
 * dialog with the same details and an HTML description in a WebView. The currency symbol comes
 * from matching the service's currency id against the master currency list held by the
 * IxteTiaApplication passed in; instantiateItem and open_diloag each do this lookup and the
 * day/week formatting themselves. Pages are added to the container in instantiateItem and removed
 * in destroyItem, and isViewFromObject depends on the page key being the view itself.
 */
package com.ixtetia.helperplaceapp.adapter.agency_search;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyServiceData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Currency;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.List;

public class AgencyServiceViewPager extends PagerAdapter {
    List<AgencyServiceData> agencyServiceList;
    Context context;
    /**
     * Reassigned on every instantiateItem call.
     */
    LayoutInflater layoutInflater;
    IxteTiaApplication application;
    public AgencyServiceViewPager(Context context, List<AgencyServiceData> agencyServiceList,IxteTiaApplication application) {
        this.context = context;
        this.agencyServiceList = agencyServiceList;
        this.application = application;
    }
    @Override
    public int getCount() {
        return agencyServiceList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so equality with the view identifies
        // the page.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.service_view_viewpager,container,false);
        MyTextViewMedium txt_title= view.findViewById(R.id.txt_title);
        LinearLayout time_layout = view.findViewById(R.id.time_layout);

        txt_title.setText(agencyServiceList.get(position).getServiceName());
        MyTextViewMedium txt_from = view.findViewById(R.id.txt_from);
        // Stays empty when the service has no currency id or no master entry matches, so the price
        // is printed without a symbol.
        String currency_symbol = "";
        if(agencyServiceList.get(position).getCurrencyId() != null ) {
            // The scan keeps going after a match, so if several entries share a currency type id,
            // the last one wins.
            for (int i = 0; i < application.getMasterData_new().getData().getCurrency().size(); i++) {
                if (((Currency) application.getMasterData_new().getData().getCurrency().get(i)).getCurrencyTypeId() == agencyServiceList.get(position).getCurrencyId()) {
                    currency_symbol = ((Currency) application.getMasterData_new().getData().getCurrency().get(i)).getCurrencySymbol();
                }
            }
        }
        // Reads as the "from" label, a space, then the symbol directly followed by the start
        // price.
        txt_from.setText(context.getResources().getString(R.string.from) + " " + currency_symbol + agencyServiceList.get(position).getStartPrice());
        MyTextViewMedium txt_max_time = view.findViewById(R.id.txt_max_time);
        // Processing time is a day count held as a string; when it is non-empty it must parse as
        // an integer.
        if(agencyServiceList.get(position).getProcessingTime() != null &&  agencyServiceList.get(position).getProcessingTime().length() > 0 && !agencyServiceList.get(position).getProcessingTime().equals("")){
            time_layout.setVisibility(View.VISIBLE);
            // Seven days or more are shown as whole weeks by integer division, e.g. 10 gives 1 and
            // 14 gives 2; fewer than seven show the raw day count.
            if((Integer.parseInt(agencyServiceList.get(position).getProcessingTime())) >= 7){
                txt_max_time.setText(context.getResources().getString(R.string.max_time)+ " " + (Integer.parseInt(agencyServiceList.get(position).getProcessingTime())/7) + " " +context.getResources().getString(R.string.weeks));
            }else {
                txt_max_time.setText(context.getResources().getString(R.string.max_time)+ " " + agencyServiceList.get(position).getProcessingTime()+ " " +context.getResources().getString(R.string.days));
            }
        }else {
            // With no processing time, the whole time row is hidden.
            txt_max_time.setText(context.getResources().getString(R.string.max_time)+ " ");
            time_layout.setVisibility(View.GONE);
        }
        Button btn_more_detail = view.findViewById(R.id.btn_more_detail);
        btn_more_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, and the back arrow in its toolbar dismisses
                // it.
                Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.service_full_page);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle(context.getString(R.string.service));
                // Fills the dialog's views before it is shown.
                open_diloag(dialog,agencyServiceList.get(position));

                dialog.show();
            }
        });
        // The page has to be added to the container here, and destroyItem removes it.
        container.addView(view);
        return view;
    }

    /**
     * Fills the dialog with the service name, price and processing time using the same rules as
     * the page, then renders the description as HTML.
     */
    private void open_diloag(Dialog dialog, AgencyServiceData agencyServiceData) {
        MyTextViewMedium txt_title= dialog.findViewById(R.id.txt_service_name);
        MyTextViewMedium txt_from = dialog.findViewById(R.id.txt_from);
        MyTextViewMedium txt_time_week = dialog.findViewById(R.id.txt_time_week);
        WebView txt_web_view = dialog.findViewById(R.id.txt_web_view);
        ImageView img_calender = dialog.findViewById(R.id.img_calender);
        txt_title.setText(agencyServiceData.getServiceName());
        String currency_symbol = "";
        if(agencyServiceData.getCurrencyId() != null ) {
            for (int i = 0; i < application.getMasterData_new().getData().getCurrency().size(); i++) {
                if (((Currency) application.getMasterData_new().getData().getCurrency().get(i)).getCurrencyTypeId() == agencyServiceData.getCurrencyId()) {
                    currency_symbol = ((Currency) application.getMasterData_new().getData().getCurrency().get(i)).getCurrencySymbol();
                }
            }
        }
        txt_from.setText(context.getResources().getString(R.string.from) + " " + currency_symbol + agencyServiceData.getStartPrice());
        // With no processing time, both the text and the calendar icon are hidden.
        if(agencyServiceData.getProcessingTime() != null &&  agencyServiceData.getProcessingTime().length() > 0 && !agencyServiceData.getProcessingTime().equals("")){
            txt_time_week.setVisibility(View.VISIBLE);
            img_calender.setVisibility(View.VISIBLE);
            if((Integer.parseInt(agencyServiceData.getProcessingTime())) >= 7){
                txt_time_week.setText(context.getResources().getString(R.string.max_time)+ " " + (Integer.parseInt(agencyServiceData.getProcessingTime())/7) + " " +context.getResources().getString(R.string.weeks));
            }else {
                txt_time_week.setText(context.getResources().getString(R.string.max_time)+ " " + agencyServiceData.getProcessingTime()+ " " +context.getResources().getString(R.string.days));
            }
        }else {
            txt_time_week.setVisibility(View.GONE);
            img_calender.setVisibility(View.GONE);
        }
        // Maps the "avenir" family to the bundled font asset and applies it to the body.
        String css = "@font-face {" +
                "font-family: 'avenir';" +
                "src: url('file:///android_asset/fonts/avenir_next_regular.ttf');" +
                "}"
                +"body {font-family: 'avenir';}";
        String html = "<head><style>"+css+"</style></head>";

        // Images in the description are capped at the view width with automatic height, so they
        // shrink rather than overflow.
        String yas = html + "<style>img{display: inline;height: auto;max-width: 100%;}</style>"+ agencyServiceData.getServiceDescription();

        // The string is loaded as inline HTML text in UTF-8.
        txt_web_view.loadDataWithBaseURL(null, yas, "text/html","UTF-8", null);

        // Consuming ACTION_MOVE stops drags from reaching the WebView; every other event returns
        // false and is handled as usual.
        txt_web_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added.
        container.removeView((View) object);
    }
}
