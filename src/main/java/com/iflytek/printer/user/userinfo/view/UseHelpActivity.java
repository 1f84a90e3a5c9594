/*
 * Help screen listing ten questions, each opening UseHelpSolutionActivity with the index of the
 * tapped question, plus a back control and a call-service control. The activity itself handles all
 * ten question clicks, while the back and call controls get small listener objects that call back
 * into it. The question index travels as the "mHelpQuestionId" int extra, so it must stay in step
 * with the lookup in UseHelpSolutionActivity, which maps 0 to 9 to its title and answer strings.
 * callService opens the phone dialer only once CALL_PHONE is granted and otherwise shows a
 * permission explanation dialog.
 */
package com.iflytek.printer.user.userinfo.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

public class UseHelpActivity extends BaseStatusBarActivity implements View.OnClickListener{
    /**定义使用帮助全局变量*/
    private ImageView backView;
    private TextView callServiceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help);
        initViews();
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated layout.
     */
    private void initViews(){
        callServiceView = findViewById(R.id.call_manual_service);
        backView = findViewById(R.id.iv_back_user);

        // All ten question rows share this activity as their listener, so onClick tells them apart
        // by view id.
        findViewById(R.id.use_help_question0).setOnClickListener(this);
        findViewById(R.id.use_help_question1).setOnClickListener(this);
        findViewById(R.id.use_help_question2).setOnClickListener(this);
        findViewById(R.id.use_help_question3).setOnClickListener(this);
        findViewById(R.id.use_help_question4).setOnClickListener(this);
        findViewById(R.id.use_help_question5).setOnClickListener(this);
        findViewById(R.id.use_help_question6).setOnClickListener(this);
        findViewById(R.id.use_help_question7).setOnClickListener(this);
        findViewById(R.id.use_help_question8).setOnClickListener(this);
        findViewById(R.id.use_help_question9).setOnClickListener(this);

        // The call and back controls use separate listener objects, which reach back into this
        // activity through its package-private members.
        callServiceView.setOnClickListener(new UseHelpCallListener(this));
        backView.setOnClickListener(new UseHelpBackListener(this));
    }

    /**
     * Each case sends the index that matches its row, for example use_help_question3 sends 3,
     * which UseHelpSolutionActivity turns into use_help_question3 and use_help_solution3.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.use_help_question0:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",0);
                startActivity(intent);
                break;
            case R.id.use_help_question1:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",1);
                startActivity(intent);
                break;
            case R.id.use_help_question2:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",2);
                startActivity(intent);
                break;
            case R.id.use_help_question3:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",3);
                startActivity(intent);
                break;
            case R.id.use_help_question4:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",4);
                startActivity(intent);
                break;
            case R.id.use_help_question5:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",5);
                startActivity(intent);
                break;
            case R.id.use_help_question6:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",6);
                startActivity(intent);
                break;
            case R.id.use_help_question7:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",7);
                startActivity(intent);
                break;
            case R.id.use_help_question8:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",8);
                startActivity(intent);
                break;
            case R.id.use_help_question9:
                intent = new Intent(this,UseHelpSolutionActivity.class);
                intent.putExtra("mHelpQuestionId",9);
                startActivity(intent);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * Package-private and final so that UseHelpCallListener can call it directly.
     */
    final void callService() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        if (PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(intent);
        }else {
            // Without the permission only the explanation dialog appears and the dialer is not
            // opened on this click.
            PermissionDialogHelper.showPermissionDialog(
                    this,
                    getResources().getString(R.string.camera_search_permissions_title),
                    getResources().getString(R.string.call_phone_permission_content),
                    getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.CALL_PHONE},
                    1111);
        }
    }
}
