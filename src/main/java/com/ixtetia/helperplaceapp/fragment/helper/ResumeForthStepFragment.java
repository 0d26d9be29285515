/*
 * Edits the fourth step of a helper's resume: a rich-text description and two email preference
 * switches. All values live in the resumeStepFour object on the application instance, which is
 * created here if absent. They therefore outlast this fragment and are read back when its view is
 * rebuilt. init binds the views, restores the saved HTML and switch states, then attaches
 * listeners that write each edit straight into that shared object. Five toolbar buttons apply
 * formatting in the editor and tint themselves to show a toggled state.
 */
package com.ixtetia.helperplaceapp.fragment.helper;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.post_resume.PostResumeStepFour;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import jp.wasabeef.richeditor.RichEditor;

public class ResumeForthStepFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    RichEditor richEditor;
    Switch switch_news_letter,switch_work_email;

    ImageView btn_bold,btn_italic,btn_underline,btn_numbers,btn_bullets;

    /**
     * Each flag records only whether its button has been tapped an odd number of times in this
     * fragment instance; it is never read from the editor, so it can differ from the formatting at
     * the cursor.
     */
    boolean bold_status = false;
    boolean italic_status = false;
    boolean underline_status = false;
    boolean number_status = false;
    boolean bullets_status = false;

    /**
     * Application-wide holder of the resume being built; this fragment reads and writes its
     * resumeStepFour.
     */
    IxteTiaApplication application;

    public ResumeForthStepFragment() {
        // Required empty public constructor
    }

    public static ResumeForthStepFragment newInstance(String param1, String param2) {
        ResumeForthStepFragment fragment = new ResumeForthStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }

        // getActivity must be non-null here, which holds in onCreate once the fragment is
        // attached. The step-four object is created once and then reused, so returning to this
        // step keeps earlier input.
        application = (IxteTiaApplication)getActivity().getApplication();
        if(application.resumeStepFour == null){
            application.resumeStepFour=new PostResumeStepFour();
        }

        // Copies the stored token into the static Constant.login_token; when none is stored the
        // static value is left unchanged.
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS,getContext());
        if(preferencesHelper.getString(Constant.LOGIN_TOKEN) != null){
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout and hands it to init, where all binding and state restoring happens.
        View view = inflater.inflate(R.layout.fragment_resume_forth_step, container, false);
        init(view);


        return view;
    }

    /**
     * Binds the views and wires them to application.resumeStepFour; it relies on onCreate having
     * already created that object.
     */
    private void init(View view) {
        switch_news_letter= view.findViewById(R.id.switch_news_letter);
        switch_work_email= view.findViewById(R.id.switch_work_email);
        richEditor = view.findViewById(R.id.edt_message_rich_editor);
        btn_bold = view.findViewById(R.id.action_bold_rich_editor);
        btn_italic = view.findViewById(R.id.action_italic_rich_editor);
        btn_underline = view.findViewById(R.id.action_underline_rich_editor);
        btn_numbers = view.findViewById(R.id.action_insert_numbers_rich_editor);
        btn_bullets = view.findViewById(R.id.action_insert_bullets_rich_editor);
        btn_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor command runs on every tap, and then the flag and the tint flip; the
                // other four buttons follow the same pattern. Example: the first tap sets
                // bold_status to true and tints the button blue; the second sets it to false and
                // tints it black.
                richEditor.setBold();
                if(!bold_status){
                    bold_status = true;
                    btn_bold.setColorFilter(ContextCompat.getColor(getContext(),R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else{
                    bold_status = false;
                    btn_bold.setColorFilter(ContextCompat.getColor(getContext(),R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        btn_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                richEditor.setItalic();
                if(!italic_status){
                    italic_status = true;
                    btn_italic.setColorFilter(ContextCompat.getColor(getContext(),R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else{
                    italic_status = false;
                    btn_italic.setColorFilter(ContextCompat.getColor(getContext(),R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        btn_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                richEditor.setUnderline();
                if(!underline_status){
                    underline_status = true;
                    btn_underline.setColorFilter(ContextCompat.getColor(getContext(),R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else{
                    underline_status = false;
                    btn_underline.setColorFilter(ContextCompat.getColor(getContext(),R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        btn_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                richEditor.setNumbers();
                if(!number_status){
                    number_status = true;
                    btn_numbers.setColorFilter(ContextCompat.getColor(getContext(),R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else{
                    number_status = false;
                    btn_numbers.setColorFilter(ContextCompat.getColor(getContext(),R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        btn_bullets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                richEditor.setBullets();
                if(!bullets_status){
                    bullets_status = true;
                    btn_bullets.setColorFilter(ContextCompat.getColor(getContext(),R.color.blueColor), PorterDuff.Mode.MULTIPLY);
                }else{
                    bullets_status = false;
                    btn_bullets.setColorFilter(ContextCompat.getColor(getContext(),R.color.black), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Saved HTML from an earlier visit is restored; the placeholder hint is set only when no
        // content has been saved.
        if(application.resumeStepFour.getResumeContent() != null){
            richEditor.setHtml(application.resumeStepFour.getResumeContent());
        }else{
            richEditor.setPlaceholder(getString(R.string.resume_description_hint));
        }

        // Each accepted change replaces the stored content with the editor's whole current HTML,
        // not with the text passed to the callback.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Content is saved only while the received text length is below 3000 characters.
                // Longer edits keep the last saved HTML.
                if (text.length() < 3000) {
                    application.resumeStepFour.setResumeContent(richEditor.getHtml());
                }
            }
        });

        // A null value counts as opted in, so the switch starts checked; 0 unchecks it and any
        // other number checks it.
        if(application.resumeStepFour.getEmailNewsLetter() != null){
            if(application.resumeStepFour.getEmailNewsLetter() == 0){
                switch_news_letter.setChecked(false);
            }else{
                switch_news_letter.setChecked(true);
            }
        }else{
            switch_news_letter.setChecked(true);
        }
        // Attached after the initial setChecked, so restoring the state writes nothing back. A
        // null stays null until the user toggles the switch; after that, 1 means on and 0 means
        // off.
        switch_news_letter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    application.resumeStepFour.setEmailNewsLetter(1);
                }else{
                    application.resumeStepFour.setEmailNewsLetter(0);
                }

            }
        });

        // Same rule as the newsletter switch: null or any non-zero value checks it, and 0 unchecks
        // it.
        if(application.resumeStepFour.getEmailOfferDetail() != null){
            if(application.resumeStepFour.getEmailOfferDetail() == 0){
                switch_work_email.setChecked(false);
            }else{
                switch_work_email.setChecked(true);
            }
        }else{
            switch_work_email.setChecked(true);
        }
        // Also attached after the initial state is set; a toggle stores 1 when checked and 0 when
        // unchecked.
        switch_work_email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    application.resumeStepFour.setEmailOfferDetail(1);
                }else{
                    application.resumeStepFour.setEmailOfferDetail(0);
                }

            }
        });


    }
}
