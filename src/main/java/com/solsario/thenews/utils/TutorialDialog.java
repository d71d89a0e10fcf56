package com.solsario.thenews.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solsario.thenews.R;

/**
 * @category Utilities
 *
 * A dialog showing a tutorial image
 */
public class TutorialDialog extends Dialog {
    private final int tutorialResourceId;

    public TutorialDialog(Context context, int tutorialImageId) {
        // A light dialog theme without an action bar, so the image is the only content.
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.tutorialResourceId = tutorialImageId;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        View dialoglayout = getLayoutInflater().inflate(R.layout.tutorial_screen, null);

        // Setting the tutorial image as the background of the image view
        ImageView iv = (ImageView)dialoglayout.findViewById(R.id.imageView1);
        // Set as the background rather than the image source, so the drawable stretches to the
        // view's bounds.
        iv.setBackgroundResource(tutorialResourceId);

        // The dialog is closed when the user touches it
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TutorialDialog.this.dismiss();
                // Consumes the touch so nothing else handles it after dismissing.
                return true;
            }
        });

        // The back key also closes the dialog.
        setCancelable(true);
        setContentView(dialoglayout);
    }
}
