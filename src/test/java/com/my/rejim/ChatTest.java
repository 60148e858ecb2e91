/*
 * Robolectric tests of the chat screen and the buy-offer screen. The chat test puts one exchange
 * on the server and opens ActivityChat. It then checks the history, a message sent from the input
 * row, and replies that later polls pick up. It also checks that the back image starts
 * ActivityMain and that destroying the activity cancels its refresh timer. Messages are read from
 * the laid-out list, and each one's side comes from its horizontal gravity.
 */
package com.my.rejim;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends JobTest {

    /** The messages the list shows, top to bottom, each marked by its side. */
    private static List<String> shown(ActivityChat chat) {
        View list = chat.messagesList;
        // A layout pass at a fixed 480 by 2000 size is forced before the children are read, so
        // they reflect the list's current content.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chat.messagesList.getChildCount(); i++) {
            TextView message = (TextView) chat.messagesList.getChildAt(i);
            // A right-aligned row is the user's own message, and any other alignment is the
            // advisor's. Only the first line of the text is kept, e.g. "hello\nextra" on the right
            // gives "me: hello".
            boolean own = (message.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
            texts.add((own ? "me: " : "advisor: ") + message.getText().toString().split("\n")[0]);
        }
        return texts;
    }

    @Test
    public void chatShowsTheHistorySendsAndReceives() throws Exception {
        prefs("userInformation").edit().putLong("token", 77).apply();
        // Opening the send URL directly stores a question from token 77 before the screen exists,
        // so it becomes the first entry of the loaded history.
        new URL("https://diet-api.example/sendMsg.php?token=77&msg=question").openStream().close();
        server.addReply("77", "answer");
        ActivityController<ActivityChat> controller = Robolectric.buildActivity(ActivityChat.class, new Intent(context(), ActivityChat.class)).setup();
        ActivityChat chat = controller.get();
        waitUntil("the history", () -> !shown(chat).isEmpty());
        assertEquals(Arrays.asList("me: question", "advisor: answer"), shown(chat));

        ((EditText) chat.messageInput.getChildAt(0)).setText("hello");
        chat.messageInput.getChildAt(1).performClick();
        waitUntil("the sent message", () -> shown(chat).contains("me: hello"));
        // The server holds both sides in order: the seeded question, the queued answer, then the
        // message sent through the screen.
        assertEquals(Arrays.asList("question", "answer", "hello"), server.messages("77"));

        server.addReply("77", "welcome");
        server.addReply("77", "bye");
        waitUntil("a later poll", () -> shown(chat).containsAll(Arrays.asList("advisor: welcome", "advisor: bye")));

        chat.backImage.performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        // Timer.schedule throws IllegalStateException once the timer has been cancelled, so this
        // shows that destroying the activity stopped the refresh timer.
        assertThrows(IllegalStateException.class, () -> chat.refreshTimer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));
    }

    @Test
    public void buyOfferOpens() {
        ActivityBuyOffer offer = Robolectric.buildActivity(ActivityBuyOffer.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) offer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("پیشنهاد ویژه خرید رژیم", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
