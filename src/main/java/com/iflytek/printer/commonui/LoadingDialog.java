/*
 * Full-screen modal dialog that shows a loading message inside its layout. setMessage only stores
 * the text, and onCreate copies it into the TextView, so the message must be set before the dialog
 * is first created. Calls made after creation do not change the visible text.
 */
package com.iflytek.printer.commonui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.printer.R;

public class LoadingDialog extends Dialog
{
    private TextView contentView;
    private Context context;
    private String message;

    public LoadingDialog(Context context)
    {
        super(context, R.style.LoadingDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setContentView(R.layout.loading_dialog_layout);
        getWindow().setGravity(Gravity.FILL);
        // Using MATCH_PARENT on both axes makes the dialog window cover the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initContentView();
        updateMessage();
    }

    private void initContentView()
    {
        contentView = findViewById(R.id.loading_dialog_content);
    }

    private void updateMessage()
    {
        contentView.setText(message);
    }

    /**
     * Turns back-key cancellation and outside-touch cancellation on or off together.
     */
    public void setDismissable(boolean dismissable)
    {
        setCanceledOnTouchOutside(dismissable);
        setCancelable(dismissable);
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

}
