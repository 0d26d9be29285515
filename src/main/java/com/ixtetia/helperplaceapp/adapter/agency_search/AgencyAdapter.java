/*
 * Builds the cards of a paged agency search list and the contact form each card opens. Each
 * non-null entry in the shared list becomes a card with photos, licence, rating, country,
 * description, a localized discount offer, skill chips and a grid of the countries helpers come
 * from. A null entry becomes a loading row. The constructor loads master and agency data JSON from
 * preferences into the application object and caches the skill and country tables that binding
 * looks names up in. Card buttons open the dialer, WhatsApp, a detail activity or a full-screen
 * form, which cnct_us wires into one ConstactUsPost that postCnctDe sends. For paging, callers
 * append a null with addItem(), drop it with removeItem() while it is still last, then append the
 * next page with addItem(list).
 */
package com.ixtetia.helperplaceapp.adapter.agency_search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.AgencyFullPageActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.agency_rate.ConstactUsPost;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyData_two;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyMasterDataResponse;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencyService;
import com.ixtetia.helperplaceapp.model.responseData.agency_search.AgencySkill;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the addItem and removeItem methods
     * change the caller's list too. Null entries in it stand for the loading row.
     */
    List<AgencyData_two> agencyDataList;
    Context context;

    /**
     * Lookup table used in populateView to swap each English skill name in an agency's
     * comma-separated skill string for its localized name.
     */
    List<AgencySkill> agencySkills;
    List<AgencyService> agencyServices;
    IxteTiaApplication application;
    PreferencesHelper preferencesHelper;

    /**
     * Lookup table that maps English country names in an agency's helper-country string to
     * localized names.
     */
    List<Country> countryList;

    /**
     * getItemViewType returns one of these two codes, and onCreateViewHolder picks a layout from
     * it: a null list entry gets VIEW_TYPE_LOADING and any other entry gets VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Master data and agency data are parsed from JSON saved in preferences and stored on the
     * application object before the lookup tables are read back from it. The country list is read
     * from what the application already holds and is not reloaded from preferences here.
     */
    public AgencyAdapter(Context context,
                         List<AgencyData_two> agencyDataList,
                         IxteTiaApplication application
                         ) {

        this.context = context;
        this.agencyDataList = agencyDataList;
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this.context);
        Gson gson = new Gson();
        AllMasterData allMasterData = gson.fromJson(preferencesHelper.getString(Constant.MASTER_DATA), AllMasterData.class);
        // This is called on the parameter before the field is assigned on the next line; both
        // refer to the same object.
        application.setMasterData_new(allMasterData);
        this.application = application;
        AgencyMasterDataResponse agencyMasterDataResponse = gson.fromJson(preferencesHelper.getString(Constant.AGENCY_DATA), AgencyMasterDataResponse.class);
        this.application.setAgencyMasterData_new(agencyMasterDataResponse);

        agencyServices = this.application.getAgencyMasterData_new().getData().getAgencyService();
        agencySkills = this.application.getAgencyMasterData_new().getData().getAgencySkill();
        countryList = this.application.getCountryListData_new().getData().getCountry();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the card layout or the loading layout from the code returned by getItemViewType.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.agency_list_view, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading_progress, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, because the holder created for
        // each type is a different class.
        if (holder instanceof MyViewHolder) {
            populateView((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private void populateView(final MyViewHolder holder,final int position) {

        // Images load only when Utils.isValidContextForGlide accepts the context. Glide is given
        // the application context, so the requests are tied to the application lifecycle rather
        // than the screen's.
        if (Utils.isValidContextForGlide(context)) {
            Glide.with(context.getApplicationContext()).load(agencyDataList.get(position).getAgencyPhoto()).placeholder(context.getResources().getDrawable(R.drawable.edt_disable_circular_bg)).into(holder.img_feature_image);
            Glide.with(context.getApplicationContext()).load(agencyDataList.get(position).getAgencyLogo()).placeholder(context.getResources().getDrawable(R.drawable.user_icon)).into(holder.img_profile);
        }
        // Each field below is set in both branches because holders are recycled. Without the else
        // branches, a card with no licence, rating or name would show the values of the agency
        // last bound to that holder.
        if (agencyDataList.get(position).getLicenceNo() != null){
            holder.txt_licence_no.setVisibility(View.VISIBLE);
            holder.txt_bot.setText(context.getResources().getString(R.string.accredited_Agency));
            holder.txt_licence_no.setText(context.getResources().getString(R.string.license)+" "+agencyDataList.get(position).getLicenceNo());

        } else {
            holder.txt_licence_no.setVisibility(View.GONE);
            holder.txt_bot.setText("");
        }

        // A missing rating resets the bar to 0 as well as hiding it, so a reused holder never
        // keeps an old rating.
        if (agencyDataList.get(position).getRating() != null){
            holder.rating_bar.setVisibility(View.VISIBLE);
            holder.rating_bar.setRating(agencyDataList.get(position).getRating());

        } else {
            holder.rating_bar.setRating(0f);
            holder.rating_bar.setVisibility(View.GONE);

        }
        if (agencyDataList.get(position).getCountryName() != null){
            holder.txt_loaction.setText(agencyDataList.get(position).getCountryName());

        } else {
            holder.txt_loaction.setText("");

        }
        if (agencyDataList.get(position).getAgencyName() != null){
            holder.txt_title_name.setText(agencyDataList.get(position).getAgencyName());

        } else {
            holder.txt_title_name.setText("");

        }
        if (agencyDataList.get(position).getMetaData() != null){
            holder.txt_description.setText(agencyDataList.get(position).getMetaData());

        } else {
            holder.txt_description.setText("");

        }

        // The offer is lowercased and matched against known English phrases, each mapped to a
        // localized string. For example, "10% OFF on all Service" lowercases to the first case.
        // Text that matches no phrase is shown as received, in its original case.
        if (agencyDataList.get(position).getDiscountOffer() != null){
            String s = agencyDataList.get(position).getDiscountOffer().toLowerCase();
            switch (s) {
                case "10% off on all service":
                    holder.txt_agency_service.setText(context.getString(R.string.ten_off_on_all_service));
                    break;
                case "15% off on all service":
                    holder.txt_agency_service.setText(context.getString(R.string.fifteen_off_on_all_service));
                    break;
                case "20% off on all service":
                    holder.txt_agency_service.setText(context.getString(R.string.twenty_off_on_all_service));
                    break;
                case "5% off on all service":
                    holder.txt_agency_service.setText(context.getString(R.string.five_off_on_all_service));
                    break;
                case "additional services":
                    holder.txt_agency_service.setText(context.getString(R.string.additional_services));
                    break;
                case "no offers":
                    holder.txt_agency_service.setText(context.getString(R.string.no_offers));
                    break;
                default:
                    holder.txt_agency_service.setText(agencyDataList.get(position).getDiscountOffer());
                    break;
            }
        } else {
            holder.txt_agency_service.setText("");

        }

        // Clearing the group first matters because the holder may already hold chips from another
        // agency; without it the chips would pile up on each rebind.
        if (agencyDataList.get(position).getSkill() != null){
            holder.our_service_chip_group.setVisibility(View.VISIBLE);
            holder.our_service_chip_group.removeAllViews();

            // For example, "Cooking, Elderly Care" splits into "Cooking" and " Elderly Care". Each
            // part is trimmed before comparison, and a match stores the localized name at the same
            // index, so the chips keep the agency's order rather than the master list's. Each
            // skill's inner loop stops at its first matching part, so if the same skill appears
            // twice, only its first occurrence is localized.
            String[] strings = agencyDataList.get(position).getSkill().split(",");
            String[] selectedStrings = new String[strings.length];

            // map English skill names to their localized names
            for (int i = 0; i < agencySkills.size(); i++) {
                for (int i2 = 0; i2 < strings.length; i2++) {
                    if (strings[i2].trim().equalsIgnoreCase(agencySkills.get(i).getEnSkillName())) {
                        selectedStrings[i2] = agencySkills.get(i).getSkillName();
                        break;
                    }
                }
            }


            for (int i = 0; i < selectedStrings.length; i++) {
                // The chip is inflated without a parent, which is why the lint warning is
                // suppressed; the ChipGroup gives it layout params when it is added.
                @SuppressLint("InflateParams") Chip chipPermanent = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                // If a part matched no master skill, its slot in selectedStrings stays null and
                // the chip shows the trimmed raw text instead.
                chipPermanent.setText(selectedStrings[i] != null ? selectedStrings[i].trim() : strings[i].trim());
                // Converts 10 dp to pixels for the current screen; at a density of 2.0 this gives
                // 20 px, and the cast drops any fraction.
                int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                chipPermanent.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                chipPermanent.setCheckable(false);
                chipPermanent.setClickable(false);
                holder.our_service_chip_group.addView(chipPermanent);
            }
        } else {
            holder.our_service_chip_group.setVisibility(View.GONE);

        }

        // Uses the same index-aligned lookup as the skills, but against the country table. The
        // grid adapter gets both the raw and the localized arrays, and a new adapter is set on
        // each bind.
        if (agencyDataList.get(position).getHelperFromCountry() != null){
            holder.location_grid.setVisibility(View.VISIBLE);
            String[] strings = agencyDataList.get(position).getHelperFromCountry().split(",");
            String[] selectedStrings = new String[strings.length];

            // map English country names to their localized names
            for (int i = 0; i < countryList.size(); i++) {
                for (int i2 = 0; i2 < strings.length; i2++) {
                    if (strings[i2].trim().equalsIgnoreCase(countryList.get(i).getEnCountryName())) {
                        selectedStrings[i2] = countryList.get(i).getCountryName();
                        break;
                    }
                }
            }

            CountryGrildAdapter adapter = new CountryGrildAdapter(context, strings, selectedStrings);
            holder.location_grid.setAdapter(adapter);

        } else {
            holder.location_grid.setVisibility(View.GONE);

        }
        holder.img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showAlert(context, "logic have to implement.");
            }
        });
        // Builds a view intent restricted to the WhatsApp package, carrying the agency's mobile
        // number and an empty encoded text. resolveActivity checks that an installed app can
        // handle it; if none can, a toast is shown instead.
        holder.img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agencyDataList.get(position).getMobileNo() != null) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // URLEncoder.encode declares a checked encoding exception, which is why the
                    // URL is built inside try.
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + agencyDataList.get(position).getMobileNo() + "&text=" + URLEncoder.encode("", "UTF-8");
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));
                        if (i.resolveActivity(packageManager) != null) {
                            context.startActivity(i);
                        } else {
                            Toast.makeText(context, "whatsApp not there", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showAlert(context, "Number not found.");
                }
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        holder.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agencyDataList.get(position).getMobileNo() != null) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + agencyDataList.get(position).getMobileNo()));
                    context.startActivity(callIntent);
                }
                else {
                    Utils.showAlert(context, "Number not found.");
                }
            }
        });

        // Opens a full-screen contact form for this agency. The toolbar's back icon dismisses it,
        // and cnct_us wires all fields and the submit button before the dialog is shown.
        holder.txt_cnct_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                dialog.setContentView(R.layout.contac_form);
                Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle(context.getString(R.string.cnct_us));
                cnct_us(dialog,agencyDataList.get(position).getAgencyId());
                dialog.show();
            }
        });
        // The agency id is put into a nested Bundle stored under the "bundle" extra, so
        // AgencyFullPageActivity has to read it in two steps.
        holder.txt_more_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AgencyFullPageActivity.class);
                Bundle bundle  = new Bundle();
                bundle.putInt("agency_id",agencyDataList.get(position).getAgencyId());
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Each call makes a fresh ConstactUsPost for this dialog only. Stored user data fills it
     * first, the field and spinner listeners then keep it up to date, and the submit button checks
     * it and hands it to postCnctDe.
     */
    private void cnct_us(Dialog dialog,Integer agencyId) {
        MyEditTextMedium edt_your_name = dialog.findViewById(R.id.edt_your_name);
        MyEditTextMedium edt_your_email = dialog.findViewById(R.id.edt_your_email);
        CountryCodePicker mobile_country_code = dialog.findViewById(R.id.mobile_country_code);
        Spinner user_type_spinner = dialog.findViewById(R.id.user_type_spinner);
        MyEditTextMedium edt_cnct_phone = dialog.findViewById(R.id.edt_cnct_phone);
        MyEditTextMedium edt_convenient_time = dialog.findViewById(R.id.edt_convenient_time);
        Spinner spinner_preferred_language = dialog.findViewById(R.id.spinner_preferred_language);
        MyEditTextMedium edt_message_cnct = dialog.findViewById(R.id.edt_message_cnct);
        Button btn_submit_cnct = dialog.findViewById(R.id.btn_submit_cnct);

        // Links the phone field to the picker, so the picker's isValidFullNumber and
        // getFullNumberWithPlus read what the user types there.
        mobile_country_code.registerCarrierNumberEditText(edt_cnct_phone);
        ConstactUsPost constactUsPost = new ConstactUsPost();
        CheckBox checkBox_userConsent = dialog.findViewById(R.id.checkBox_agency_userConsent);

        // The consent box only changes the button's background; the button stays clickable, and
        // submit checks consent again as its last step.
        if (checkBox_userConsent.isChecked()) {
            btn_submit_cnct.setBackgroundResource(R.drawable.green_btn_bg);
        } else {
            btn_submit_cnct.setBackgroundResource(R.drawable.grey_btn_bg);
        }
        checkBox_userConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_submit_cnct.setBackgroundResource(R.drawable.green_btn_bg);
                } else {
                    btn_submit_cnct.setBackgroundResource(R.drawable.grey_btn_bg);
                }
            }
        });
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        // The name and email fields are filled before their text watchers are added, so the
        // prefill doesn't go through the watchers. That is why the post's fields are set directly
        // just below.
        User_Data user_data = gson.fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);

        edt_your_email.setText(user_data.getEmail_address());
        edt_your_name.setText(user_data.getFirst_name());

        // When the stored first name is null, the email address is used as the name, so the name
        // check can still pass for a user whose profile has no name.
        if (user_data.getFirst_name() != null) {
            constactUsPost.setName(user_data.getFirst_name());
        } else {
            constactUsPost.setName(user_data.getEmail_address());
        }
        constactUsPost.setEmail(user_data.getEmail_address());
        // The user type starts as the stored role name, so the user-type check can pass even if
        // the spinner is never touched.
        constactUsPost.setUserType(user_data.getRole_name());
        constactUsPost.setUserId(user_data.getUser_id());
        constactUsPost.setAgencyId(agencyId);

        // the trailing empty entry is the initial "nothing selected" item
        ArrayList<String> list_preferred_languages = new ArrayList<>();

        list_preferred_languages.add(context.getString(R.string.english));
        list_preferred_languages.add(context.getString(R.string.cantonese));
        list_preferred_languages.add(context.getString(R.string.mandarin));
        list_preferred_languages.add(context.getString(R.string.arab));
        list_preferred_languages.add("");

        ArrayList<String> usertypeList = new ArrayList<>();
        // These two labels are not string resources; the selected one is sent as the user type
        // exactly as written here.
        usertypeList.add("Customer");
        usertypeList.add("Helper");
        usertypeList.add("");

        String[] items = new String[list_preferred_languages.size()];
        items = list_preferred_languages.toArray(items);
        MySpinnerAdapter adapter = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_preferred_language.setAdapter(adapter);
        // Both spinners start on the position given by the adapter's getCount(). Their listeners
        // ignore the last list index, the empty entry (index 4 for languages, 2 for user types),
        // so that choice never overwrites the post.
        spinner_preferred_language.setSelection(adapter.getCount());

        String[] items1 = new String[usertypeList.size()];
        items1 = usertypeList.toArray(items1);
        MySpinnerAdapter adapter1 = new MySpinnerAdapter(context,
                R.layout.custom_spiner_item, items1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_type_spinner.setAdapter(adapter1);
        user_type_spinner.setSelection(adapter1.getCount());


        edt_your_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field sets the name to null, so submit then stops at the name
                // check.
                if (editable.length() > 0) {
                    constactUsPost.setName(editable.toString());
                } else {
                    constactUsPost.setName(null);
                }
            }
        });

        edt_your_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An invalid address flags the field and clears the email in the post, so submit
                // stops at the email check.
                if (Utils.isValidEmail(editable.toString())) {
                    constactUsPost.setEmail(editable.toString());
                } else {
                    constactUsPost.setEmail(null);
                    edt_your_email.setError(context.getString(R.string.please_enter_a_valid_email_address));
                }
            }
        });

        edt_convenient_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The time is stored even when empty; submit rejects an empty or null value.
                constactUsPost.setCnctTime(editable.toString());
            }
        });

        edt_cnct_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A valid number is stored as the dialling code, a dash, then the full number with
                // plus; for example +852 and 91234567 give "+852-+85291234567". An invalid number
                // only sets an error, so the last valid number stays in the post.
                if (mobile_country_code.isValidFullNumber()) {
                    String code_mobile_number = mobile_country_code.getSelectedCountryCodeWithPlus()+"-";
                    code_mobile_number = code_mobile_number + mobile_country_code.getFullNumberWithPlus();
                    constactUsPost.setMobileNo(code_mobile_number);
                } else {
                    edt_cnct_phone.setError(context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                }

            }
        });

        edt_message_cnct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                constactUsPost.setMessage(editable.toString());
            }
        });

        spinner_preferred_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only real languages are stored; picking the empty last entry leaves the language
                // null, which submit rejects.
                if (list_preferred_languages.size() - 1 != position) {
                    constactUsPost.setLanguage(list_preferred_languages.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        user_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (usertypeList.size() - 1 != i) {
                    constactUsPost.setUserType(usertypeList.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_submit_cnct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order: name, email, user type, phone, time, language,
                // message, then consent. Only the first missing item is reported.
                if (constactUsPost.getName() != null) {
                    if (constactUsPost.getEmail() != null) {
                        if (constactUsPost.getUserType() != null) {
                            if (constactUsPost.getMobileNo() != null) {
                                // Removes the repeated dialling code. "+852-+85291234567" splits
                                // into "+852" and "+85291234567"; the second part contains "+", so
                                // it is cut after the first part's length of 4, giving
                                // "+852-91234567". That result is written back into the post, so a
                                // later submit, such as after a failed request, finds no "+" and
                                // takes the trim branch, leaving it unchanged.
                                String[] splitCnctPhonenumber = constactUsPost.getMobileNo().split("-");
                                if (splitCnctPhonenumber[1].contains("+")) {
                                    constactUsPost.setMobileNo(splitCnctPhonenumber[0].trim() +"-"+ splitCnctPhonenumber[1].substring(splitCnctPhonenumber[0].trim().length()));
                                } else {
                                    constactUsPost.setMobileNo(splitCnctPhonenumber[0].trim() +"-"+ splitCnctPhonenumber[1].trim());
                                }
                                if (constactUsPost.getCnctTime() != null && !constactUsPost.getCnctTime().isEmpty()) {
                                    if (constactUsPost.getLanguage() != null) {
                                        if (constactUsPost.getMessage() != null && !constactUsPost.getMessage().isEmpty()) {
                                            // The login token is added only after every field has
                                            // passed, just before the consent check.
                                            constactUsPost.setLoginToken(Constant.login_token);

                                            if (checkBox_userConsent.isChecked()) {
                                                postCnctDe(constactUsPost, dialog);
                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.user_content1), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_message));
                                        }
                                    } else {
                                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_your_preferred_language));

                                    }
                                } else {
                                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_convenient_time_to_contact_you));

                                }
                            } else {
                                Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_Phone_number));
                            }
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_user_type));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_enter_a_valid_email_address));
                    }
                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_enter_your_name));
                }

            }
        });


    }

    /**
     * Shows a progress dialog and sends the form asynchronously. Retrofit delivers the callback on
     * the main thread, so the UI can be changed there, and both outcomes hide the progress dialog
     * first.
     */
    private void postCnctDe(ConstactUsPost constactUsPost, Dialog dialog_Dialog) {
        Utils.showProgressDialog(context);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = api.cnctAgencyForm(constactUsPost);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // Only an HTTP 200 body is parsed. A status of 1 shows a non-cancelable alert
                // whose OK button closes both that alert and the contact form. Any other status
                // shows the server's message and leaves the form open, so the user can submit
                // again.
                if (response.code() == 200) {
                    ResponseWithoutData cnctSubmitResponse;
                    cnctSubmitResponse = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (cnctSubmitResponse.getStatus() == 1) {
                        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(context.getResources().getString(R.string.app_name))
                                .setMessage(cnctSubmitResponse.getMessage())
                                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        dialog_Dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.just_logo)
                                .setCancelable(false)
                                .show();
                    } else {
                        Utils.showAlert(context, cnctSubmitResponse.getMessage());
                    }
                } else {
                    // Any code other than 200 shows a generic error, and the form stays open.
                    String failed_msg = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(context, failed_msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Utils.hideProgressDialog();
                // A network or conversion failure shows the throwable's own message.
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes a trailing null placeholder while one is present, so the loading row
        // takes up a position.
        return agencyDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (agencyDataList.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Appends a loaded page and redraws the whole list.
     */
    public void addItem(List<AgencyData_two> newAgencyDataList) {
        //add loaded data
        agencyDataList.addAll(newAgencyDataList);
        notifyDataSetChanged();
    }

    /**
     * Add progress item
     */
    public void addItem() {

        // The null entry becomes a loading row, because getItemViewType maps null to
        // VIEW_TYPE_LOADING.
        agencyDataList.add(null);
        notifyDataSetChanged();
    }

    /**
     * Remove progress item
     */
    public void removeItem() {

        // Removes whatever entry is last, so call this only while the placeholder is at the end.
        // On an empty list the index is -1, which List.remove rejects. Only that one row is
        // reported removed, not a full redraw.
        int lastIndex = agencyDataList.size() - 1;
        agencyDataList.remove(lastIndex);
        notifyItemRemoved(lastIndex);
    }


    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }

    /**
     * Looks up each card view once when the holder is created, so populateView can set them on
     * every bind without calling findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_call, img_message, img_whatsapp,img_feature_image;
        CircleImageView img_profile;
        MyTextViewMedium txt_licence_no, txt_loaction, txt_more_detail, txt_cnct_us,txt_title_name,txt_description,txt_bot,txt_agency_service;
        RatingBar rating_bar;
        GridView location_grid;
        ChipGroup our_service_chip_group;

        public MyViewHolder(View view) {
            super(view);

            img_feature_image = view.findViewById(R.id.img_feature_image);
            img_profile = view.findViewById(R.id.img_profile);
            txt_licence_no = view.findViewById(R.id.txt_licence_no);
            rating_bar = view.findViewById(R.id.rating_bar);
            txt_loaction = view.findViewById(R.id.txt_loaction);
            txt_title_name = view.findViewById(R.id.txt_title_name);
            txt_description = view.findViewById(R.id.txt_description);
            txt_bot = view.findViewById(R.id.txt_bot);
            txt_agency_service = view.findViewById(R.id.txt_agency_service);
            our_service_chip_group = view.findViewById(R.id.our_service_chip_group);
            location_grid = view.findViewById(R.id.location_grid);
            txt_cnct_us = view.findViewById(R.id.txt_cnct_us);
            txt_more_detail = view.findViewById(R.id.txt_more_detail);
            img_call = view.findViewById(R.id.img_call);
            img_message = view.findViewById(R.id.img_message);
            img_whatsapp = view.findViewById(R.id.img_whatsapp);

        }
    }

    /**
     * Has no fields, because the loading layout needs nothing bound to it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

}
