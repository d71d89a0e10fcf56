/*
 * A dialog that fills its text view with the contents of the raw info resource, which it copies
 * into memory through Utils.CopyStream.
 */
package com.solsario.thenews.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solsario.thenews.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @category Utilities
 * A dialog showing the text of res/raw/info.
 */
public class AboutDialog extends Dialog {

    public AboutDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about_dialog);
        TextView info = (TextView) findViewById(R.id.info_text);
        InputStream is = getContext().getResources().openRawResource(R.raw.info);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            Utils.CopyStream(is, os);
            is.close();
        } catch (IOException e) {
        }
        // toString decodes the bytes with the platform default charset; if the copy throws, the
        // text is whatever was copied before the failure.
        info.setText(os.toString());
    }
}
