/*
 * Detail screen for one help question, showing a title and its answer chosen by the integer
 * "mHelpQuestionId" extra sent by UseHelpActivity. The id is read once in onCreate and mapped to a
 * matching pair of string resources. A back control finishes the screen through
 * UseHelpSolutionBackListener.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

public class UseHelpSolutionActivity extends BaseStatusBarActivity {
    /**定义使用帮助详情页全局变量**/
    private ImageView backView;
    private TextView titleView;
    private TextView solutionView;

    //使用onCreate()来接收意图中的数据
    private int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help_solution);

        //初始化控件
        titleView = findViewById(R.id.help_solution_title);
        backView = findViewById(R.id.iv_back_help_question);
        solutionView = findViewById(R.id.use_help_solution);

        Intent intent = getIntent();
        // A missing extra defaults to 0, so the screen then shows the first question rather than
        // staying empty.
        questionId = intent.getIntExtra("mHelpQuestionId",0);
        // Each id from 0 to 9 picks the question and solution strings with the same suffix, for
        // example 7 picks use_help_question7 and use_help_solution7. Any other value matches no
        // branch and leaves both text views as the layout defines them.
        if (questionId == 0){
            titleView.setText(getResources().getString(R.string.use_help_question0));
            solutionView.setText(getResources().getString(R.string.use_help_solution0));
        }else if (questionId == 1){
            titleView.setText(getResources().getString(R.string.use_help_question1));
            solutionView.setText(getResources().getString(R.string.use_help_solution1));
        }else if (questionId == 2){
            titleView.setText(getResources().getString(R.string.use_help_question2));
            solutionView.setText(getResources().getString(R.string.use_help_solution2));
        }else if (questionId == 3){
            titleView.setText(getResources().getString(R.string.use_help_question3));
            solutionView.setText(getResources().getString(R.string.use_help_solution3));
        }else if (questionId == 4){
            titleView.setText(getResources().getString(R.string.use_help_question4));
            solutionView.setText(getResources().getString(R.string.use_help_solution4));
        }else if (questionId == 5){
            titleView.setText(getResources().getString(R.string.use_help_question5));
            solutionView.setText(getResources().getString(R.string.use_help_solution5));
        }else if (questionId == 6){
            titleView.setText(getResources().getString(R.string.use_help_question6));
            solutionView.setText(getResources().getString(R.string.use_help_solution6));
        }else if (questionId == 7){
            titleView.setText(getResources().getString(R.string.use_help_question7));
            solutionView.setText(getResources().getString(R.string.use_help_solution7));
        }else if (questionId == 8){
            titleView.setText(getResources().getString(R.string.use_help_question8));
            solutionView.setText(getResources().getString(R.string.use_help_solution8));
        }else if (questionId == 9){
            titleView.setText(getResources().getString(R.string.use_help_question9));
            solutionView.setText(getResources().getString(R.string.use_help_solution9));
        }
        // The back listener is attached after the texts are set, so it is attached for every id,
        // including unmatched ones.
        backView.setOnClickListener(new UseHelpSolutionBackListener(this));
    }
}
