/*
 * Shows a two-currency converter: the user picks a source and a target from two spinners fed by
 * parallel name and code lists, and types an amount into edt_currency_second. Each selection
 * change saves its code to preferences and, once both codes are known, change_currency requests
 * rates for that pair on a background thread and hands a successful reply to update_ui, which
 * stores first_base and second_base. The text watcher and update_ui compute amount × second_base ÷
 * first_base into the result labels, so a result needs the bases fetched first. The swap button
 * exchanges both spinners and codes and uses the inverse ratio.
 */
package com.ixtetia.helperplaceapp.activity.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.currency.Currency_Response;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class CurrencyExchnageActivity extends BaseActivity {
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    Spinner currency_spinner_second, currency_spinner_first;
    /**
     * Parallel lists: index i of currency_type is the label for code i of currency_code; init
     * appends one trailing placeholder label to currency_type, so it ends up one entry longer than
     * currency_code.
     */
    ArrayList<String> currency_type, currency_code;
    /**
     * Codes of the chosen source and target; null until restored from preferences or picked in a
     * spinner.
     */
    String first_code, second_code;
    MyEditTextMedium edt_currency_second, edt_currency_first;
    MyTextViewMedium txt_from_currency, txt_to_currency, txt_date, txt_from_to;
    Activity context;
    ProgressBar progressBar;
    ImageView img_swap;

    /**
     * Rates for first_code and second_code from the last successful reply. The formula amount ×
     * second_base ÷ first_base treats each as units per one unit of a shared base, e.g. USD 1 and
     * EUR 0.9 turn 10 USD into 9 EUR. Both are reset to 0 when a request returns a non-200 status.
     */
    float first_base, second_base;

    boolean first_vlaue_change = false;
    boolean second_vlaue_change = false;

    int default_value = 1;

    /**
     * Sets the layout and action bar, publishes the currency lists to the application and then
     * wires the views; init depends on both lists and preferencesHelper being set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_exchnage);
        actionBar();

        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getApplicationContext());
        context = this;
        application = ((IxteTiaApplication) getApplication());
        // The stored login token is copied into the static Constant.login_token only when present,
        // so an absent key leaves the existing value in place.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null)
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);

        // Display names, added in the same order as the codes below; the two lists must stay
        // index-aligned because a spinner position indexes into both.
        ArrayList<String> currency_type_temp = new ArrayList<>();
        currency_type_temp.add(getString(R.string.bangladesh_taka));
        currency_type_temp.add(getString(R.string.europea_euro));
        currency_type_temp.add(getString(R.string.hongkong_dollar));
        currency_type_temp.add(getString(R.string.indian_ruppees));
        currency_type_temp.add(getString(R.string.kuwaiti_dinar));
        currency_type_temp.add(getString(R.string.malaysian_ringgit));
        currency_type_temp.add(getString(R.string.myanmar_kyat));
        currency_type_temp.add(getString(R.string.pakistan_rupee));
        currency_type_temp.add(getString(R.string.macau_pataka));
        currency_type_temp.add(getString(R.string.philippine_peso));
        currency_type_temp.add(getString(R.string.qatari_rial));
        currency_type_temp.add(getString(R.string.indoneshian_rupiah));
        currency_type_temp.add(getString(R.string.saudi_riyal));
        currency_type_temp.add(getString(R.string.singapore_dollar));
        currency_type_temp.add(getString(R.string.sri_lanka_rupee));
        currency_type_temp.add(getString(R.string.thailand_baht));
        currency_type_temp.add(getString(R.string.UAE_dirham));
        currency_type_temp.add(getString(R.string.US_dollar));
        application.setCurrency_type(currency_type_temp);

        ArrayList<String> currency_code_temp = new ArrayList<>();
        currency_code_temp.add(getString(R.string.bdt));
        currency_code_temp.add(getString(R.string.eur));
        currency_code_temp.add(getString(R.string.hkd));
        currency_code_temp.add(getString(R.string.inr));
        currency_code_temp.add(getString(R.string.kwd));
        currency_code_temp.add(getString(R.string.myr));
        currency_code_temp.add(getString(R.string.mmk));
        currency_code_temp.add(getString(R.string.pkr));
        currency_code_temp.add(getString(R.string.mop));
        currency_code_temp.add(getString(R.string.php));
        currency_code_temp.add(getString(R.string.qar));
        currency_code_temp.add(getString(R.string.idr));
        currency_code_temp.add(getString(R.string.sar));
        currency_code_temp.add(getString(R.string.sgd));
        currency_code_temp.add(getString(R.string.lkr));
        currency_code_temp.add(getString(R.string.thb));
        currency_code_temp.add(getString(R.string.aed));
        currency_code_temp.add(getString(R.string.usd));
        application.setCurrency_code(currency_code_temp);

        // init needs both lists populated before it builds the spinners.
        currency_type = application.getCurrency_type();
        currency_code = application.getCurrency_code();

        init();
    }

    /**
     * Binds views, fills both spinners, restores the saved pair from preferences and attaches the
     * selection, swap and input listeners.
     */
    private void init() {

        progressBar = findViewById(R.id.progressBar);

        txt_from_currency = findViewById(R.id.txt_from_currency);
        txt_from_to = findViewById(R.id.txt_from_to);
        txt_to_currency = findViewById(R.id.txt_to_currency);
        img_swap = findViewById(R.id.img_swap);
        txt_date = findViewById(R.id.txt_date);
        edt_currency_first = findViewById(R.id.edt_currency_first);
        edt_currency_second = findViewById(R.id.edt_currency_second);

        currency_spinner_second = (Spinner) findViewById(R.id.currency_spinner_second);
        currency_spinner_first = (Spinner) findViewById(R.id.currency_spinner_first);

        // the last entry is the "select currency" placeholder shown when nothing is saved
        if (!currency_type.contains(context.getResources().getString(R.string.select_currency))) {
            currency_type.add(context.getResources().getString(R.string.select_currency));
        }
        // With 18 currencies this gives 19 labels, so index 18 is the placeholder and has no
        // matching code.
        String[] arr_type = currency_type.toArray(new String[currency_type.size()]);
        // One adapter serves both spinners, so both list the same labels in the same order.
        MySpinnerAdapter adapter_1 = new MySpinnerAdapter(context, R.layout.custom_spiner_item_currency, arr_type);
        adapter_1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currency_spinner_first.setAdapter(adapter_1);

        // A saved code is matched case-insensitively against the code list to restore the
        // selection; a saved code that matches nothing leaves the spinner at its current position.
        first_code = preferencesHelper.getString(Constant.CURRENCY_CODE_ONE);
        if (first_code != null) {
            for (int i = 0; i < currency_code.size(); i++) {
                if (first_code.equalsIgnoreCase(currency_code.get(i))) {
                    currency_spinner_first.setSelection(i);
                    break;
                }
            }
        } else currency_spinner_first.setSelection(adapter_1.getCount());

        // Choosing a real currency saves its code, updates first_code and, once second_code is
        // also known, requests rates for the pair as [first, second]. The placeholder position
        // (size − 1, e.g. 18) is ignored, so it never indexes past the end of currency_code.
        currency_spinner_first.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (currency_type.size() - 1 != position) {
                    currency_spinner_first.setSelection(position);

                    preferencesHelper.putString(Constant.CURRENCY_CODE_ONE, currency_code.get(position));
                    first_code = currency_code.get(position);
                    if (first_code != null && second_code != null) {
                        ArrayList<String> code = new ArrayList<>();
                        code.add(0, first_code);
                        code.add(1, second_code);
                        change_currency(code);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        currency_spinner_second.setAdapter(adapter_1);

        // Read after the first listener is attached; that listener checks second_code for null
        // before requesting rates, so no request is sent until both codes exist.
        second_code = preferencesHelper.getString(Constant.CURRENCY_CODE_TWO);

        if (second_code != null) {
            for (int i = 0; i < currency_code.size(); i++) {
                if (second_code.equalsIgnoreCase(currency_code.get(i))) {
                    currency_spinner_second.setSelection(i);
                    break;
                }
            }
        } else currency_spinner_second.setSelection(adapter_1.getCount());

        // Mirrors the first listener for the target side, storing under CURRENCY_CODE_TWO.
        currency_spinner_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (currency_type.size() - 1 != position) {
                    currency_spinner_second.setSelection(position);

                    preferencesHelper.putString(Constant.CURRENCY_CODE_TWO, currency_code.get(position));
                    second_code = currency_code.get(position);
                    if (first_code != null && second_code != null) {
                        ArrayList<String> code = new ArrayList<>();
                        code.add(0, first_code);
                        code.add(1, second_code);
                        change_currency(code);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        img_swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns when either spinner shows the placeholder, since its position
                // (currency_code.size()) has no code to swap.
                if (currency_spinner_first.getSelectedItemPosition() >= currency_code.size() || currency_spinner_second.getSelectedItemPosition() >= currency_code.size())
                    return;
                // Codes are crossed first and the positions are then exchanged on the spinners;
                // when the positions differ, the new selections reach the listeners, which fetch
                // rates again for the new order.
                second_code = currency_code.get(currency_spinner_first.getSelectedItemPosition());
                first_code = currency_code.get(currency_spinner_second.getSelectedItemPosition());
                int first_position = currency_spinner_first.getSelectedItemPosition();
                int second_position = currency_spinner_second.getSelectedItemPosition();

                currency_spinner_first.setSelection(second_position);
                currency_spinner_second.setSelection(first_position);

                String from_vlaue = edt_currency_second.getText().toString();
                if (from_vlaue.length() > 0 && !from_vlaue.equalsIgnoreCase("null")) {

                    float from_value = 0;
                    try {
                        from_value = Float.parseFloat(from_vlaue);
                    } catch (NumberFormatException ex) {

                    }
                    // first_base and second_base still hold the pre-swap rates, so inverting the
                    // usual ratio gives the swapped result. With USD 1 and EUR 0.9, entering 10
                    // for USD→EUR shows 9; after the swap it is EUR→USD and 10 × 1 ÷ 0.9 ≈ 11.11.
                    // Text that fails to parse counts as 0.
                    float final_value = (from_value * first_base) / second_base;
                    // The result line is rewritten unless the typed text already equals the
                    // float's string form, e.g. typing "9.0" when the result is 9.0.
                    if (!edt_currency_second.getText().toString().equalsIgnoreCase(String.valueOf(final_value))) {
                        txt_to_currency.setText(String.format("%.2f", final_value) + " " + currency_spinner_second.getSelectedItem().toString());
                    }
                    txt_from_currency.setText(edt_currency_second.getText() + " " + currency_spinner_first.getSelectedItem().toString() + " " + context.getResources().getString(R.string.equals));
                    // Moves the cursor of edt_currency_first to the end of its text.
                    edt_currency_first.setSelection(edt_currency_first.getText().length());
                }
            }
        });

        edt_currency_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes on every edit; empty input clears all three labels instead.
                if (s.length() > 0) {
                    // final_value stays 0 when parsing fails, e.g. for a lone "." or "-", so a
                    // half-typed number shows 0.00.
                    float final_value = 0;
                    try {
                        float from_value = Float.parseFloat(s.toString());
                        final_value = (from_value * second_base) / first_base;
                    } catch (Exception ex) {

                    }
                    // Copied into an effectively final local because the anonymous Runnable can
                    // only capture such values.
                    float finalValue = final_value;
                    // afterTextChanged already runs on the UI thread, where runOnUiThread executes
                    // the runnable at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (edt_currency_second.getText() != null && edt_currency_second.getText().length() > 0 && !edt_currency_second.getText().toString().equalsIgnoreCase(String.valueOf(finalValue))) {
                                // Formats to two decimals, e.g. 11.111111 becomes "11.11",
                                // followed by the target label.
                                txt_to_currency.setText(String.format("%.2f", finalValue) + " " + currency_spinner_second.getSelectedItem().toString());
                            }
                            txt_from_currency.setText(edt_currency_second.getText() + " " + currency_spinner_first.getSelectedItem().toString() + " " + context.getResources().getString(R.string.equals));
                            edt_currency_first.setSelection(edt_currency_first.getText().length());
                        }
                    });
                } else {
                    txt_to_currency.setText("");
                    txt_from_currency.setText("");
                    txt_from_to.setText("");
                }
            }
        });
    }

    /**
     * Fetches rates for the given codes and applies them through update_ui; the list is expected
     * to hold [source, target] in that order.
     */
    private void change_currency(ArrayList<String> arrayList) {

        // comma separated list of currency codes, e.g. "USD,EUR"
        String code = Arrays.toString(arrayList.toArray(new String[arrayList.size()]));
        // Arrays.toString yields "[USD, EUR]"; these three replacements strip the brackets and the
        // space after each comma.
        code = code.replace("[", "");
        code = code.replace("]", "");
        code = code.replace(", ", ",");

        // The call is only built here and runs later with execute() on the worker thread, because
        // Android refuses blocking network calls on the main thread.
        Call<JsonElement> response = ApiClient.getClient().create(ApiInterface.class).getCurrencyExchange(code);
        progressBar.setVisibility(View.VISIBLE);
        // Each call gets its own single-thread executor; shutdown after submitting lets the queued
        // task finish and then releases the thread.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.execute(() -> {
            try {
                Response<JsonElement> responseBody = response.execute();
                // All view changes are posted back to the UI thread, since views may only be
                // touched there.
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    progressBar.setVisibility(View.GONE);
                    if (responseBody.code() == 200) {
                        // The JSON body is turned back into text and parsed by Gson into
                        // Currency_Response; the amount field becomes visible after this success.
                        Currency_Response response1 = gson.fromJson(responseBody.body().toString(), Currency_Response.class);
                        edt_currency_second.setVisibility(View.VISIBLE);
                        update_ui(response1);
                    } else if (responseBody.code() == 400) {
                        Utils.showAlert(context, context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                        edt_currency_first.setText(null);
                        edt_currency_second.setText(null);
                        first_base = 0.0f;
                        second_base = 0.0f;
                        txt_from_currency.setText("");
                        txt_from_to.setText("");
                        txt_to_currency.setText("");
                        edt_currency_second.setVisibility(View.GONE);
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime));
                        edt_currency_first.setText(null);
                        edt_currency_second.setText(null);
                        first_base = 0.0f;
                        second_base = 0.0f;
                        txt_from_currency.setText("");
                        txt_from_to.setText("");
                        txt_to_currency.setText("");
                        edt_currency_second.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showAlert(context, e.getMessage());
                });

            }
        });
        executor.shutdown();

    }

    /**
     * Takes the two needed rates from the reply, shows its date and refreshes the result for the
     * current amount.
     */
    private void update_ui(Currency_Response response) {
        // Rates are chosen by the codes held in the fields when the reply arrives, not by the
        // codes sent with the request.
        txt_date.setText(response.getDate());

        // A case-sensitive switch over upper-case codes; a code with no matching case leaves
        // first_base unchanged. A null first_code would throw here, and the callers request rates
        // only after both codes are set.
        switch (first_code) {
            case "AED":
                first_base = response.getRates().getAed();
                break;
            case "BDT":
                first_base = response.getRates().getbDT();
                break;
            case "EUR":
                first_base = response.getRates().geteUR();
                break;
            case "HKD":
                first_base = response.getRates().gethKD();
                break;
            case "IDR":
                first_base = response.getRates().getiDR();
                break;
            case "INR":
                first_base = response.getRates().getiNR();
                break;
            case "KWD":
                first_base = response.getRates().getkWD();
                break;
            case "LKR":
                // LKR is the one rate read as a nullable Float here; a missing value becomes 0.
                Float lkr = response.getRates().getlKR();
                if (lkr != null)
                    first_base = lkr;
                else first_base = 0.0f;
                break;
            case "MMK":
                first_base = response.getRates().getmMK();
                break;
            case "MOP":
                first_base = response.getRates().getmOP();
                break;
            case "MYR":
                first_base = response.getRates().getmYR();
                break;
            case "PHP":
                first_base = response.getRates().getpHP();
                break;
            case "PKR":
                first_base = response.getRates().getpKR();
                break;
            case "QAR":
                first_base = response.getRates().getqAR();
                break;
            case "SAR":
                first_base = response.getRates().getsAR();
                break;
            case "SGD":
                first_base = response.getRates().getsGD();
                break;
            case "THB":
                first_base = response.getRates().gettHB();
                break;
            case "USD":
                first_base = response.getRates().getuSD();
                break;
        }

        // Same mapping for the target side, into second_base.
        switch (second_code) {
            case "AED":
                second_base = response.getRates().getAed();
                break;
            case "BDT":
                second_base = response.getRates().getbDT();
                break;
            case "EUR":
                second_base = response.getRates().geteUR();
                break;
            case "HKD":
                second_base = response.getRates().gethKD();
                break;
            case "IDR":
                second_base = response.getRates().getiDR();
                break;
            case "INR":
                second_base = response.getRates().getiNR();
                break;
            case "KWD":
                second_base = response.getRates().getkWD();
                break;
            case "LKR":
                Float lkr = response.getRates().getlKR();
                if (lkr != null)
                    second_base = lkr;
                else second_base = 0.0f;
                break;
            case "MMK":
                second_base = response.getRates().getmMK();
                break;
            case "MOP":
                second_base = response.getRates().getmOP();
                break;
            case "MYR":
                second_base = response.getRates().getmYR();
                break;
            case "PHP":
                second_base = response.getRates().getpHP();
                break;
            case "PKR":
                second_base = response.getRates().getpKR();
                break;
            case "QAR":
                second_base = response.getRates().getqAR();
                break;
            case "SAR":
                second_base = response.getRates().getsAR();
                break;
            case "SGD":
                second_base = response.getRates().getsGD();
                break;
            case "THB":
                second_base = response.getRates().gettHB();
                break;
            case "USD":
                second_base = response.getRates().getuSD();
                break;
        }

        // Re-runs the conversion for any amount already typed, so new rates update the result
        // without a fresh edit; the text "null" counts as empty.
        if (edt_currency_second.getText() != null && edt_currency_second.getText().toString().length() > 0 && !edt_currency_second.getText().toString().equalsIgnoreCase("null")) {

            float from_value = 0;
            try {
                from_value = Float.parseFloat(edt_currency_second.getText().toString());
            } catch (NumberFormatException ex) {

            }
            // Same formula as the text watcher, e.g. 10 × 0.9 ÷ 1 = 9.00 for USD to EUR.
            float final_value = (from_value * second_base) / first_base;
            if (!edt_currency_second.getText().toString().equalsIgnoreCase(String.valueOf(final_value))) {
                txt_to_currency.setText(String.format("%.2f", final_value) + " " + currency_spinner_second.getSelectedItem().toString());
            }
            txt_from_currency.setText(edt_currency_second.getText() + " " + currency_spinner_first.getSelectedItem().toString() + " " + context.getResources().getString(R.string.equals));
            edt_currency_first.setSelection(edt_currency_first.getText().length());
        }
    }

    /**
     * Replaces the action bar contents with a custom title-and-back layout; does nothing when the
     * activity has no support action bar.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium textview_title = findViewById(R.id.txt_title_actionbar_with_back_title);
            textview_title.setText(getResources().getString(R.string.currency_exhange));
            // The custom view's parent is the Toolbar; clearing its padding and content insets
            // lets the layout fill the bar edge to edge.
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView img_back = findViewById(R.id.img_back_actionbar_with_back_title);
            // Tints the back icon white; tapping it finishes the activity.
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
