package com.live.cricket.match.worldcup2019.score.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

public class CategourySettingActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView international,domestic,t20,all,catsetting_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoury_setting);
        init();


    }

    private void init() {

        catsetting_back=findViewById(R.id.catsetting_back);

        international=findViewById(R.id.international);
        domestic=findViewById(R.id.domestic);
        t20=findViewById(R.id.t20);
        all=findViewById(R.id.all);

        if (Preference.getboolean(CategourySettingActivity.this,"international")){
            international.setSelected(true);
        }else {
            international.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,"domestic")){
            domestic.setSelected(true);
        }else {
            domestic.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,"t20")){
            t20.setSelected(true);
        }else {
            t20.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,"all")){
            all.setSelected(true);
        }else {
            all.setSelected(false);
        }


        catsetting_back.setOnClickListener(this);
        international.setOnClickListener(this);
        domestic.setOnClickListener(this);
        t20.setOnClickListener(this);
        all.setOnClickListener(this);




    }






    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case  R.id.catsetting_back:
                onBackPressed();
                break;

            case R.id.international:

                    Constant.refresh = true;
                if (international.isSelected()){
                    international.setSelected(false);
                    Preference.saveboolean(CategourySettingActivity.this,"international",false);

                }else {
                    international.setSelected(true);
                    Preference.saveboolean(CategourySettingActivity.this,"international",true);
                }
                break;

            case R.id.domestic:
                Constant.refresh = true;
                    if (domestic.isSelected()){
                        domestic.setSelected(false);
                        Preference.saveboolean(CategourySettingActivity.this,"domestic",false);


                    }else {
                        domestic.setSelected(true);
                        Preference.saveboolean(CategourySettingActivity.this,"domestic",true);


                    }
                break;



            case R.id.t20:

                Constant.refresh = true;
                    if (t20.isSelected()){
                        t20.setSelected(false);
                        Preference.saveboolean(CategourySettingActivity.this,"t20",false);

                    }else {
                        t20.setSelected(true);
                        Preference.saveboolean(CategourySettingActivity.this,"t20",true);

                    }
                break;

            case R.id.all:
                if (all.isSelected()){
                    all.setSelected(false);
                    Preference.saveboolean(CategourySettingActivity.this,"all",false);


                }else {
                    all.setSelected(true);
                    Preference.saveboolean(CategourySettingActivity.this,"all",true);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        this.finish();
    }


}
