/*
 * Shows a list of work-experience entries as cards in a RecyclerView, translating the English
 * values stored on each entry into the names held in the cached master data. The constructor
 * parses the master-data and country JSON kept in user preferences with Gson and stores both on
 * the application object. It then takes the lookup lists it needs from them once. Each bind
 * formats a date range and resolves country, position, nationality with employer type, and duties
 * by case-insensitive English-name matches. It also maps the reference-letter code and hides the
 * divider on the last card.
 */
package com.ixtetia.helperplaceapp.adapter.employer;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.Country;
import com.ixtetia.helperplaceapp.model.responseData.CountryListData;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.EmployerType;
import com.ixtetia.helperplaceapp.model.responseData.employer.ExpDuties;
import com.ixtetia.helperplaceapp.model.responseData.employer.ExpPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.Experience;
import com.ixtetia.helperplaceapp.model.responseData.employer.JobLocation;
import com.ixtetia.helperplaceapp.model.responseData.employer.Nationality;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Work_Experience_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    List<Experience> experiences;
    IxteTiaApplication application;
    /**
     * These lookup lists are captured once in the constructor, so replacing the application's
     * master data afterwards does not change what this adapter matches against.
     */
    List<JobLocation> jobLocations ;
    List<Country> countryList ;
  List<ExpDuties> duties;
  List<ExpPosition> expPositions;
  List<EmployerType> employerTypes;
  List<Nationality> nationalities;
  /**
   * Holds the string stored under the LANGUAGE preference. Binding compares it with "zh_CN" and
   * "zh_HK" to choose a year-first date layout.
   */
  String country_code;

    /**
     * Both preference entries must hold JSON that parses to objects with data, because the chained
     * getData() calls below dereference the parsed results directly.
     */
    public Work_Experience_Adapter(Context cntx, List<Experience> experiences, IxteTiaApplication application)
    {
        Gson gson = new Gson();
        PreferencesHelper preferences = new PreferencesHelper(Constant.USER_PREFS, cntx);
        String jsonn = preferences.getString(Constant.MASTER_DATA);
        // Each new adapter overwrites the application's master and country data with what is
        // currently in preferences, before any list is read from it.
        application.setMasterData_new(gson.fromJson(jsonn, AllMasterData.class));
        //CountryListData
        String jsons = preferences.getString(Constant.COUNTRY_DATA);
        application.setCountryListData_new(gson.fromJson(jsons, CountryListData.class));
        context = cntx;
        this.experiences = experiences;
        this.application = application;
        this.jobLocations = application.getMasterData_new().getData().getJobLocation();
        this.countryList = application.getCountryListData_new().getData().getCountry();
      this.duties = application.getMasterData_new().getData().getExpDutiesList();
      this.expPositions = application.getMasterData_new().getData().getExpPosition();
      this.employerTypes = application.getMasterData_new().getData().getEmployerType();
      this.nationalities = application.getMasterData_new().getData().getNationality();
      country_code = preferences.getString(Constant.LANGUAGE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the item view itself when it lays
        // out the row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.work_experience_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // The instanceof check means a holder of any other type is left untouched rather than
        // failing on the cast.
        if (holder instanceof MyViewHolder)
        {
            populateItem((MyViewHolder) holder, position);
        }
    }

    private void populateItem(MyViewHolder holder, int position)
    {
        for (int i = 0; i < jobLocations.size(); i++)
        {
            if (jobLocations.get(i).getJobLocationId() == experiences.get(position).getPresentlyWorking())
            {
                String jobTitle = jobLocations.get(i).getLocationName();
                break;
            }
        }
        for (int i = 0; i < countryList.size(); i++)
        {
            if (countryList.get(i).getCountryId() == experiences.get(position ).getPresentlyWorking())
            {
                String jobTitle = countryList.get(position).getCountryName();
                break;
            }
        }
      String strEndDate = null;
        String strStartDate = null;
        String strformattedDate = "";
        try
        {
            // Stored dates are expected as "yyyy-MM-dd", read in the device's default locale and
            // time zone. Any other shape throws ParseException and is handled by the catch below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());

            Date startDate = null;
            if (experiences.get(position).getStartDate() != null)
            {
                startDate = sdf.parse(experiences.get(position).getStartDate());
            }
            Date endDate = null;
            // The end-date suffix is worked out first because the start-date branch appends it to
            // build the final range text.
            if (experiences.get(position).getEndDate() != null)
            {
                endDate = sdf.parse(experiences.get(position).getEndDate());
                Utils.getDateOrTime(endDate.getTime(),context);
                  /* here code for chinese month like'二月' february*/
                if (country_code != null && (country_code.equalsIgnoreCase("zh_CN") || country_code.equalsIgnoreCase("zh_HK"))){
                    strformattedDate = DateFormat.format("yyyy MMM", endDate.getTime()).toString();
                    if (strformattedDate.contains(" ")){
                        strformattedDate = strformattedDate.replaceAll(" ","年 ");
                    }
                    strEndDate =" - " + strformattedDate;

                }
                else {
                    strformattedDate = DateFormat.format("MMM yyyy", endDate.getTime()).toString();
                    strEndDate =" - "+ strformattedDate;


                }

            }else{
                // An entry without an end date is treated as ongoing, so the range reads like "Mar
                // 2018 - Till Now".
                strEndDate =" - Till Now";
            }

            if (startDate != null)
            {
                String formattedDate = "";
                if (country_code != null && (country_code.equalsIgnoreCase("zh_CN") || country_code.equalsIgnoreCase("zh_HK"))){
                    formattedDate = DateFormat.format("yyyy MMM", startDate.getTime()).toString();
                    if (formattedDate.contains(" ")){
                        formattedDate = formattedDate.replaceAll(" ","年 ");
                    }
                    strStartDate = formattedDate+ strEndDate;

                }
                else {
                    formattedDate = DateFormat.format("MMM yyyy", startDate.getTime()).toString();
                    // Joins start and end, giving for example "Mar 2018 - Feb 2019".
                    strStartDate = formattedDate + strEndDate;
                }


            } else
            {
                // Without a start date the whole range is blanked, even when an end date is
                // present.
                strStartDate ="";
            }


        } catch (ParseException e)
        {
            // A parse failure on either date blanks the range instead of showing a half-formatted
            // value.
            e.printStackTrace();
            strStartDate = "";
        }
        holder.txt_start_date.setText(strStartDate);
        // Countries, positions, nationalities, employer types and duties are all matched
        // case-insensitively on the English name. A value with no match leaves that text view
        // blank.
        holder.txt_location.setText("");
        if(experiences.get(position).getCountry() != null) {
            for (int i = 0; i < countryList.size(); i++) {
                if (experiences.get(position).getCountry().equalsIgnoreCase(countryList.get(i).getEnCountryName())) {

                    String jobTitle = countryList.get(i).getCountryName();

                    // The localized country name is trimmed before display.
                    holder.txt_location.setText(jobTitle.trim());

                    break;
                }
            }
        }
        // Every text view is cleared before matching, because recycled holders would otherwise
        // keep the previous row's text when nothing matches.
        holder.txt_working_title.setText("");
        if(experiences.get(position).getWorkingTittle()!= null) {
            for (int i = 0; i < expPositions.size(); i++) {
                if (experiences.get(position).getWorkingTittle().trim().equalsIgnoreCase(expPositions.get(i).getEnPositionName())) {

                    String jobTitle = expPositions.get(i).getPositionName();

                    holder.txt_working_title.setText(jobTitle.trim());

                    break;
                }
            }
        }
        // This one string collects the nationality and then the employer type, for example
        // "Chinese" plus " Family" giving "Chinese Family". With no nationality match the final
        // trim leaves just "Family".
        String jobTitle = "";
        if (experiences.get(position).getEmployerNationality() != null ) {

            for (int i = 0; i < nationalities.size(); i++) {
                if (experiences.get(position).getEmployerNationality().trim().equalsIgnoreCase(nationalities.get(i).getEnNationalityName())) {

                   jobTitle = nationalities.get(i).getNationalityName();

                    break;
                }
            }
        }
      if(experiences.get(position).getEmployerType() != null) {
        for (int i = 0; i < employerTypes.size(); i++) {
          if (experiences.get(position).getEmployerType().equalsIgnoreCase(employerTypes.get(i).getEnTypeName())) {

           jobTitle = jobTitle.concat(" "+ employerTypes.get(i).getTypeName());
            break;
          }
        }
      }
      holder.txt_employer_type.setText(jobTitle.trim());
      holder.txt_duties.setText("");
      // A comma in the stored duties selects the multi-duty path. Each comma-separated piece is
      // trimmed and looked up separately.
      if(experiences.get(position).getDuties() != null && experiences.get(position).getDuties().contains(",")) {
        // The array has one slot per piece. A slot stays null when its piece matches no duty, and
        // such slots are skipped when the text is joined.
        String duty_title[] = new String[experiences.get(position).getDuties().split(",").length];
        for (int j = 0; j < experiences.get(position).getDuties().split(",").length; j++) {
          for (int i = 0; i < duties.size(); i++)
          {
            if(duties.get(i).getEnDutyName().equalsIgnoreCase(experiences.get(position).getDuties().split(",")[j].trim())) {
              duty_title[j] = duties.get(i).getDutyName();
              break;
            }
          }

        }

        // Matched entries are joined with commas, skipping nulls, then the "null," removal and the
        // ", " re-insert run in this order. For example, Cooking, null and Cleaning give
        // "Cooking,Cleaning", then "Cooking, Cleaning".
        StringBuilder duties_builder = new StringBuilder();
        for (String duty : duty_title) {
          if (duty != null) {
            if (duties_builder.length() > 0) {
              duties_builder.append(",");
            }
            duties_builder.append(duty.trim());
          }
        }
        String duties_final_str = duties_builder.toString();
        if(duties_final_str.contains("null,"))
        {
          duties_final_str = duties_final_str.replaceAll("null,","");
        }
        if(duties_final_str.contains(","))
        {
          duties_final_str = duties_final_str.replaceAll(",",", ");
        }
        // The localized duties label is followed by one space and the joined duty names.
        holder.txt_duties.setText(context.getString(R.string.duties)+" "+duties_final_str.trim());
      } else if(experiences.get(position).getDuties() != null) {
        for (int i = 0; i < duties.size(); i++) {
          if (duties.get(i).getEnDutyName().equalsIgnoreCase(experiences.get(position).getDuties())) {
            holder.txt_duties.setText(context.getString(R.string.duties)+"  "+ duties.get(i).getDutyName());
            break;
          }
        }
      }

      holder.txt_reference_type.setText("");
      if (experiences.get(position).getReferenceType() != null){
          // Reference type "0" and "1" map to the localized no-letter and has-letter strings. Any
          // other value is shown as stored, and a null value leaves the field blank.
          switch (experiences.get(position).getReferenceType()){
              case "0" :
                  holder.txt_reference_type.setText(context.getResources().getString(R.string.i_do_not_have_reference_letter));
              break;
              case "1" :
                  holder.txt_reference_type.setText(context.getResources().getString(R.string.i_have_reference_letter));
                  break;
              default :
                  holder.txt_reference_type.setText(experiences.get(position).getReferenceType());
                  break;
          }
      }

      // The divider is hidden only on the last card. The explicit VISIBLE branch restores it when
      // a recycled holder that was last is reused higher up.
      if (position == experiences.size()-1){
          holder.bottom_bar.setVisibility(View.GONE);
      } else {
          holder.bottom_bar.setVisibility(View.VISIBLE);
      }

    }

    @Override
    public int getItemCount()
    {
        // One card is shown per experience entry, so an empty list shows no cards.
        return experiences.size();
    }

    /**
     * Looks up the six text views and the divider once per inflated view so binding does not
     * search the layout again. The casts require these ids to be MyTextViewMedium views in
     * work_experience_view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        MyTextViewMedium txt_start_date,txt_location,txt_working_title,txt_employer_type,txt_duties,txt_reference_type;
        View bottom_bar;

        public MyViewHolder(View view)
        {
            super(view);
            txt_start_date = (MyTextViewMedium) view.findViewById(R.id.txt_start_date);
            txt_location = (MyTextViewMedium) view.findViewById(R.id.txt_location);
            txt_working_title = (MyTextViewMedium) view.findViewById(R.id.txt_working_title);
            txt_employer_type = (MyTextViewMedium) view.findViewById(R.id.txt_employer_type);
            txt_duties = (MyTextViewMedium) view.findViewById(R.id.txt_duties);
            txt_reference_type = (MyTextViewMedium) view.findViewById(R.id.txt_reference_type);
            bottom_bar = view.findViewById(R.id.bottom_bar);

        }
    }

}
