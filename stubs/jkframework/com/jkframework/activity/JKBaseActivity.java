// Stand-in for the jkframework base activity (the library is not served): an AppCompatActivity with a
// loading dialog, and the context that ToastHelper shows its toasts in.
package com.jkframework.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jkframework.control.ToastHelper;

public class JKBaseActivity extends AppCompatActivity
{
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ToastHelper.setContext(getApplicationContext());
    }

    public void showLoading(String message)
    {
        if (loadingDialog == null)
        {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }
}
