/*
 * Lists tip articles that arrive through the intent as a serialized List of ArticleLst under
 * "tips_list" in the "bundle" extra; no network call is made. onCreate reads that list before
 * init, which drops a null entry and hands the list to ArticaleAdapter.
 */
package com.ixtetia.helperplaceapp.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.tips.ArticaleAdapter;
import com.ixtetia.helperplaceapp.model.responseData.tips.ArticleLst;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;

import java.util.List;

public class FullPageTipsActivity extends BaseActivity {

Activity context;
    RecyclerView  tips_recycler_list;
    List<ArticleLst> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_page_tips);
context= FullPageTipsActivity.this;
        actionBar();
        Bundle bundle=getIntent().getBundleExtra("bundle");
        // The cast is unchecked, so the extra must be a List whose items are ArticleLst. A missing
        // bundle or list makes the next line throw.
        arrayList = (List<ArticleLst>) bundle.getSerializable("tips_list");
        Log.d("Vaue", arrayList.toArray().toString());
        init();
    }

    private void init() {

        tips_recycler_list=(RecyclerView) findViewById(R.id.tips_recycler_list);
        // List.remove(Object) removes only the first null element. Any later nulls stay in the
        // list.
        arrayList.remove(null);
        ArticaleAdapter articaleAdapter=new ArticaleAdapter(context,arrayList);
        tips_recycler_list.setAdapter(articaleAdapter);
    }

    private void actionBar() {
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title_actionbar_with_back_title=(MyTextViewMedium)findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title_actionbar_with_back_title.setText(getResources().getString(R.string.tips_news));
            Toolbar parent =(Toolbar)getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0,0,0,0);
            parent.setContentInsetsAbsolute(0,0);
            ImageView img_back=(ImageView)findViewById(R.id.img_back_actionbar_with_back_title);
            img_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FullPageTipsActivity.this.finish();
                }
            });
        }
    }




}
