/*
 * Drives the username form during its slide animation. The form is made visible when the slide
 * starts, so it is drawn while it moves, and it is raised above its sibling views once the slide
 * ends. Repeats do nothing.
 */
package app.callbacks.dialogs;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Shows the username form that FirstEntryDialog slides in.
 */
public class SlideEndListener implements Animation.AnimationListener {

    public final FirstEntryDialog dialog;
    public final LinearLayout usernameLayout;

    public SlideEndListener(FirstEntryDialog dialog, LinearLayout usernameLayout) {
        this.dialog = dialog;
        this.usernameLayout = usernameLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        usernameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The form is raised only after the slide has finished, and it then stays on top of the
        // views around it.
        usernameLayout.bringToFront();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
